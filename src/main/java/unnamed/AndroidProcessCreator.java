package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import processes.models.AndroidProcess;

/**
 * Parcelable creator that rebuilds an AndroidProcess and makes typed arrays.
 */
public final class AndroidProcessCreator
        implements Parcelable.Creator {

    public final Object createFromParcel(Parcel parcel)
    {
        return new AndroidProcess(parcel);
    }

    public final Object[] newArray(int size)
    {
        return new AndroidProcess[size];
    }
}
