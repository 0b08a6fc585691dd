/*
 * Binds a MaterialListPreference to an implementation of MaterialDialog.f; it only stores the
 * preference in a public final field and declares no methods of its own.
 */
package app.preference.dialog;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.prefs.MaterialListPreference;

/**
 * {@link MaterialDialog.f} bound to a {@link MaterialListPreference}.
 */
public class ListPreferenceDialogCallback implements MaterialDialog.f {
    public final MaterialListPreference preference;

    public ListPreferenceDialogCallback(MaterialListPreference preference) {
        this.preference = preference;
    }
}
