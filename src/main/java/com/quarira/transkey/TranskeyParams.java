/*
 * Holds the options a caller sets for the keypad (type, length limits, messages and button
 * options) and moves them through an Android Parcel. writeToParcel writes them in declaration
 * order, with each boolean as a one-element array, and TranskeyParamsCreator has to read them back
 * the same way.
 */
package com.quarira.transkey;

import android.os.Parcel;
import android.os.Parcelable;

public class TranskeyParams implements Parcelable {

    /**
     * Defaults are keypad type 5, at most 16 characters and no minimum length.
     */
    public int keypadType = 5;
    public int inputType = 0;
    public String nameLabel;
    public int inputMaxLength = 16;
    public int inputMinLength = 0;
    public boolean disableSymbol = false;
    public boolean disableSpace = false;
    public String disableSymbolMessage;
    public String hint;
    public String maxLengthMessage;
    public String minLengthMessage;
    public int cancelBtnOption = 0;
    public int completeBtnOption = 0;
    public String popupTitle;

    public static final Parcelable.Creator<TranskeyParams> CREATOR = new TranskeyParamsCreator();

    public TranskeyParams() {
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.keypadType);
        parcel.writeInt(this.inputType);
        parcel.writeString(this.nameLabel);
        parcel.writeInt(this.inputMaxLength);
        parcel.writeInt(this.inputMinLength);
        // One-element arrays, so each flag must be read back as an array.
        parcel.writeBooleanArray(new boolean[]{this.disableSymbol});
        parcel.writeBooleanArray(new boolean[]{this.disableSpace});
        parcel.writeString(this.disableSymbolMessage);
        parcel.writeString(this.hint);
        parcel.writeString(this.maxLengthMessage);
        parcel.writeString(this.minLengthMessage);
        parcel.writeInt(this.cancelBtnOption);
        parcel.writeInt(this.completeBtnOption);
        parcel.writeString(this.popupTitle);
    }

}
