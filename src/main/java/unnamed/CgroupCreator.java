package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import processes.models.Cgroup;

public final class CgroupCreator
        implements Parcelable.Creator {

    public final Object createFromParcel(Parcel parcel)
    {
        // Uses the Cgroup constructor that takes a parcel and a byte, passing 0.
        return new Cgroup(parcel, (byte) 0);
    }

    public final Object[] newArray(int size)
    {
        return new Cgroup[size];
    }
}
