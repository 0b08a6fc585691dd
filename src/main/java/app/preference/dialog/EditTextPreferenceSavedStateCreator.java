/*
 * Recreates MaterialEditTextPreference.SavedState from a Parcel; all field reading happens in the
 * SavedState(Parcel) constructor.
 */
package app.preference.dialog;

import android.os.Parcel;
import android.os.Parcelable;
import android.preference.Preference;

import com.afollestad.materialdialogs.prefs.MaterialEditTextPreference;

/** {@link Parcelable.Creator} for {@link MaterialEditTextPreference.SavedState}. */
public final class EditTextPreferenceSavedStateCreator implements Parcelable.Creator {
    @Override public Object createFromParcel(
            Parcel source) {
        return new Preference.BaseSavedState(source);
    }

    /**
     * Yields a SavedState-typed array of size empty (null) slots for the parcel machinery to fill.
     */
    @Override public Object[] newArray(int size) {
        return new Preference.BaseSavedState[size];
    }
}
