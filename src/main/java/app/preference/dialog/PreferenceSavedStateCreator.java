/*
 * Rebuilds MaterialDialogPreference.SavedState objects from a Parcel, leaving all field reading to
 * the SavedState(Parcel) constructor.
 */
package app.preference.dialog;

import android.os.Parcel;
import android.os.Parcelable;
import android.preference.Preference;

import com.afollestad.materialdialogs.prefs.MaterialDialogPreference;

/** {@link Parcelable.Creator} for {@link MaterialDialogPreference.SavedState}. */
public final class PreferenceSavedStateCreator implements Parcelable.Creator {
    @Override public Object createFromParcel(Parcel source) {
        return new Preference.BaseSavedState(source);
    }

    /**
     * The returned array is typed as SavedState and holds size null slots for the caller to fill.
     */
    @Override public Object[] newArray(int size) {
        return new Preference.BaseSavedState[size];
    }
}
