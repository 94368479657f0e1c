package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import processes.models.ProcFile;

public final class ProcFileCreator
        implements Parcelable.Creator {

    public final Object createFromParcel(Parcel parcel)
    {
        // Parcelable creator that rebuilds a ProcFile from its parcel.
        return new ProcFile(parcel);
    }

    public final Object[] newArray(int size)
    {
        return new ProcFile[size];
    }
}
