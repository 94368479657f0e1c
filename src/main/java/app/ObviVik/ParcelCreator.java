/*
 * Creator that rebuilds MispSavedState objects from a Parcel, passing null as the second
 * constructor argument, and makes arrays of the requested size filled with nulls.
 */
package app.ObviVik;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCreator implements Parcelable.Creator<MispSavedState> {
    @Override
    public MispSavedState createFromParcel(Parcel parcel) {
        return new MispSavedState(parcel, null);
    }

    @Override
    public MispSavedState[] newArray(int i) {
        return new MispSavedState[i];
    }
}
