package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import processes.models.Stat;

public final class StatCreator
        implements Parcelable.Creator {

    public final Object createFromParcel(Parcel parcel)
    {
        // Uses the Stat constructor that takes a parcel and a byte, passing 0.
        return new Stat(parcel, (byte) 0);
    }

    public final Object[] newArray(int size)
    {
        return new Stat[size];
    }
}
