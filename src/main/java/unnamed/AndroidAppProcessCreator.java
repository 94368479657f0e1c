package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import processes.models.AndroidAppProcess;

/**
 * Parcelable creator that rebuilds an AndroidAppProcess and makes typed arrays.
 */
public final class AndroidAppProcessCreator
        implements Parcelable.Creator {

    public final Object createFromParcel(Parcel parcel)
    {
        return new AndroidAppProcess(parcel);
    }

    public final Object[] newArray(int size)
    {
        return new AndroidAppProcess[size];
    }
}
