/*
 * Relays a button press on a MaterialDialogPreference's dialog to the preference's onClick,
 * converting the DialogAction to the DialogInterface button constant it expects.
 */
package app.preference.dialog;

import android.content.DialogInterface;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.prefs.MaterialDialogPreference;

/**
 * {@link MaterialDialog.SingleButtonCallback} for negative/neutral/positive button clicks for
 * {@link MaterialDialogPreference}s.
 */
public class PreferenceDialogListener implements MaterialDialog.SingleButtonCallback {
    /**
     * Target of every forwarded press; fixed at construction.
     */
    public final MaterialDialogPreference preference;

    public PreferenceDialogListener(MaterialDialogPreference preference) {
        this.preference = preference;
    }

    @Override public void onClick(MaterialDialog dialog, DialogAction which) {
        // default shares the POSITIVE branch, so any action besides NEUTRAL and NEGATIVE counts as
        // BUTTON_POSITIVE; a null which throws NullPointerException here.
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
