/*
 * Associates a MaterialMultiSelectListPreference with an implementation of MaterialDialog.ListCallbackMultiChoice,
 * storing the preference in a public final field; no methods are declared in this class.
 */
package app.preference.dialog;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.prefs.MaterialMultiSelectListPreference;

/**
 * {@link com.afollestad.materialdialogs.MaterialDialog.ListCallbackMultiChoice} bound to a
 * {@link MaterialMultiSelectListPreference}.
 */
public abstract class MultiSelectPreferenceDialogCallback implements MaterialDialog.ListCallbackMultiChoice {
    public final MaterialMultiSelectListPreference preference;

    public MultiSelectPreferenceDialogCallback(MaterialMultiSelectListPreference preference) {
        this.preference = preference;
    }
}
