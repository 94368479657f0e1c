/*
 * Recreates KSHsmNet from a parcel by returning its shared INSTANCE without reading any parcel
 * data, so every unparcelled value is that one object.
 */
package com.dalleria.mvaccine.crypto;

import android.os.Parcel;
import android.os.Parcelable;

final class KSHsmNetCreator
    implements Parcelable.Creator
{

    @Override
    public final KSHsmNet[] newArray(int i)
    {
        return new KSHsmNet[i];
    }

    @Override
    public final KSHsmNet createFromParcel(Parcel parcel)
    {
        return KSHsmNet.INSTANCE;
    }

    KSHsmNetCreator()
    {
    }
}
