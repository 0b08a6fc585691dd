/*
 * Passes each button press on a MaterialMultiSelectListPreference's dialog to the preference's
 * onClick, after translating the DialogAction into the matching DialogInterface constant.
 */
package app.preference.dialog;

import android.content.DialogInterface;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.prefs.MaterialMultiSelectListPreference;

/**
 * {@link com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback} for negative/neutral/positive button clicks for
 * {@link MaterialMultiSelectListPreference}s.
 */
public class MultiSelectPreferenceDialogListener implements MaterialDialog.SingleButtonCallback {
    /**
     * Set once in the constructor and never replaced, so one listener always serves the same
     * preference.
     */
    public final MaterialMultiSelectListPreference preference;

    public MultiSelectPreferenceDialogListener(MaterialMultiSelectListPreference preference) {
        this.preference = preference;
    }

    @Override public void onClick(MaterialDialog dialog, DialogAction which) {
        // The default label shares the POSITIVE case, making every unlisted action a positive
        // press; a null which throws NullPointerException.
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
