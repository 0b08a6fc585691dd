/*
 * Restores MaterialMultiSelectListPreference.SavedState from a Parcel, with the SavedState(Parcel)
 * constructor doing all of the reading.
 */
package app.preference.dialog;

import android.os.Parcel;
import android.os.Parcelable;
import android.preference.Preference;

import com.afollestad.materialdialogs.prefs.MaterialMultiSelectListPreference;

/** {@link Parcelable.Creator} for {@link MaterialMultiSelectListPreference.SavedState}. */
public final class MultiSelectPreferenceSavedStateCreator implements Parcelable.Creator {
    @Override public Object createFromParcel(Parcel source) {
        return new Preference.BaseSavedState(source);
    }

    /**
     * The array is typed as SavedState so its elements can be stored without casts; all size
     * entries start null.
     */
    @Override public Object[] newArray(int size) {
        return new Preference.BaseSavedState[size];
    }
}
