/*
 * Reconstructs MaterialListPreference.SavedState from a Parcel by handing the whole parcel to the
 * SavedState(Parcel) constructor.
 */
package app.preference.dialog;

import android.os.Parcel;
import android.os.Parcelable;
import android.preference.Preference;

import com.afollestad.materialdialogs.prefs.MaterialListPreference;

/** {@link Parcelable.Creator} for {@link MaterialListPreference.SavedState}. */
public final class ListPreferenceSavedStateCreator implements Parcelable.Creator {
    @Override public Object createFromParcel(Parcel source) {
        return new Preference.BaseSavedState(source);
    }

    /**
     * Gives a SavedState-typed array whose size slots all start as null.
     */
    @Override public Object[] newArray(int size) {
        return new Preference.BaseSavedState[size];
    }
}
