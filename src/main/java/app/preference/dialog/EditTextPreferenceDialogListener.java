/*
 * Converts each DialogAction from a MaterialEditTextPreference's dialog into a DialogInterface
 * button constant and passes it, with the dialog, to the preference's onClick.
 */
package app.preference.dialog;

import android.content.DialogInterface;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.prefs.MaterialEditTextPreference;

/**
 * {@link MaterialDialog.SingleButtonCallback} for negative/neutral/positive button clicks for
 * {@link MaterialEditTextPreference EditTextPreferences}.
 */
public class EditTextPreferenceDialogListener implements MaterialDialog.SingleButtonCallback {
    public final MaterialEditTextPreference preference;

    public EditTextPreferenceDialogListener(MaterialEditTextPreference preference) {
        this.preference = preference;
    }

    @Override public void onClick(MaterialDialog dialog, DialogAction which) {
        // Only NEUTRAL and NEGATIVE have their own branches; the default label sits with POSITIVE,
        // so any other action is sent as BUTTON_POSITIVE, and a null which fails the switch with
        // NullPointerException.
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
