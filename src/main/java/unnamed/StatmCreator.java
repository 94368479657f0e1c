package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import processes.models.Statm;

public final class StatmCreator
        implements Parcelable.Creator {

    public final Object createFromParcel(Parcel parcel)
    {
        // Uses the Statm constructor that takes a parcel and a byte, passing 0.
        return new Statm(parcel, (byte) 0);
    }

    public final Object[] newArray(int size)
    {
        return new Statm[size];
    }
}
