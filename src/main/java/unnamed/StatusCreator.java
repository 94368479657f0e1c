package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import processes.models.Status;

public final class StatusCreator
        implements Parcelable.Creator
{
    public final Object createFromParcel(Parcel parcel)
    {
        // Uses the Status constructor that takes a parcel and a byte, passing 0.
        return new Status(parcel, (byte) 0);
    }

    public final Object[] newArray(int size)
    {
        return new Status[size];
    }
}
