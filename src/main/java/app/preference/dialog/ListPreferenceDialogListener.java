/*
 * Lets a MaterialListPreference handle presses on its dialog: onClick maps the DialogAction to a
 * DialogInterface button constant and calls the preference's onClick with the dialog.
 */
package app.preference.dialog;

import android.content.DialogInterface;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.prefs.MaterialListPreference;

/**
 * {@link com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback} for negative/neutral/positive button clicks for
 * {@link MaterialListPreference}s.
 */
public class ListPreferenceDialogListener implements MaterialDialog.SingleButtonCallback {
    public final MaterialListPreference preference;

    public ListPreferenceDialogListener(MaterialListPreference preference) {
        this.preference = preference;
    }

    @Override public void onClick(MaterialDialog dialog, DialogAction which) {
        // Falling into default runs the POSITIVE branch, so an action other than NEUTRAL or
        // NEGATIVE reaches onClick as BUTTON_POSITIVE; null throws NullPointerException.
        switch (which) {
            case NEUTRAL:
                preference.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
                break;

            case NEGATIVE:
                preference.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                break;

            default:
            case POSITIVE:
                preference.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                break;
        }
    }
}
