/*
 * Holds what the keypad returns, several encrypted forms of the input plus key, length and error
 * fields, and moves them through an Android Parcel. writeToParcel writes secureKey after dummyData
 * and before dataLength, so reads must follow that write order, not the field list.
 */
package com.quarira.transkey;

import android.os.Parcel;
import android.os.Parcelable;

public class TranskeyResultData implements Parcelable {

    public String cipherData;
    public String cipherDataEx;
    public String cipherDataExWithPadding;
    public String cipherDataPBKDF;
    public String dummyData;
    public int dataLength;
    public String secureData;
    public byte[] secureKey;
    public String secureDataEx;
    public String errorMessage;
    public int error;
    public int resultCode;


    public static final Creator<TranskeyResultData> CREATOR = new TranskeyResultDataCreator();

    public TranskeyResultData() {
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.cipherData);
        parcel.writeString(this.cipherDataEx);
        parcel.writeString(this.cipherDataExWithPadding);
        parcel.writeString(this.cipherDataPBKDF);
        parcel.writeString(this.dummyData);
        // A null secureKey is written as a null array.
        parcel.writeByteArray(this.secureKey);
        parcel.writeInt(this.dataLength);
        parcel.writeString(this.secureData);
        parcel.writeString(this.secureDataEx);
        parcel.writeString(this.errorMessage);
        parcel.writeInt(this.error);
        parcel.writeInt(this.resultCode);
    }
}
