/*
 * Associates a MaterialMultiSelectListPreference with an implementation of MaterialDialog.e_2,
 * storing the preference in a public final field; no methods are declared in this class.
 */
package app.preference.dialog;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.prefs.MaterialMultiSelectListPreference;

/**
 * {@link com.afollestad.materialdialogs.MaterialDialog.e_2} bound to a
 * {@link MaterialMultiSelectListPreference}.
 */
public class MultiSelectPreferenceDialogCallback implements MaterialDialog.e_2 {
    public final MaterialMultiSelectListPreference preference;

    public MultiSelectPreferenceDialogCallback(MaterialMultiSelectListPreference preference) {
        this.preference = preference;
    }
}
