package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import processes.models.ControlGroup;

public final class ControlGroupCreator
        implements Parcelable.Creator {

    public final Object createFromParcel(Parcel parcel)
    {
        // Parcelable creator that rebuilds a ControlGroup from its parcel.
        return new ControlGroup(parcel);
    }

    public final Object[] newArray(int size)
    {
        return new ControlGroup[size];
    }
}
