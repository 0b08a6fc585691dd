/*
 * Binds a MaterialListPreference to an implementation of MaterialDialog.ListCallbackSingleChoice; it only stores the
 * preference in a public final field and declares no methods of its own.
 */
package app.preference.dialog;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.prefs.MaterialListPreference;

/**
 * {@link MaterialDialog.ListCallbackSingleChoice} bound to a {@link MaterialListPreference}.
 */
public abstract class ListPreferenceDialogCallback implements MaterialDialog.ListCallbackSingleChoice {
    public final MaterialListPreference preference;

    public ListPreferenceDialogCallback(MaterialListPreference preference) {
        this.preference = preference;
    }
}
