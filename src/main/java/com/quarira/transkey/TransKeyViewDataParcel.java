/*
 * Carries a keypad view's state across an Android Parcel: its sizes, texts, key data, error
 * details and display flags. writeToParcel writes every field in a fixed order that differs from
 * the declarations, and the reading side must consume them in that same order. Each boolean goes
 * out as a one-element boolean array rather than as a single value.
 */
package com.quarira.transkey;

import android.os.Parcel;
import android.os.Parcelable;

public class TransKeyViewDataParcel implements Parcelable {

    int minLength = 0;
    int maxLength = 0;
    String hint = "";
    int cursorPos = 0;
    int width;
    int height;
    int inputLength;
    String text = "";
    byte[] secureKey;
    String secureData;
    String cipherData = "";
    int dataLength;
    int resultCode;
    int viewType;
    String title;
    /**
     * Two labels by default; writeStringArray records the array length along with the strings.
     */
    String[] buttonLabels = new String[2];
    int rows;
    int errorCode;
    boolean enabled;
    boolean shuffled;
    boolean secureMode;
    int keyCount = 0;
    boolean disableSpace = false;
    boolean disableSymbol = false;
    String errorMessage = "";
    int errorType = 0;
    boolean completeEnabled = false;
    int cancelOption = 0;
    int completeOption = 0;
    boolean visible = false;
    boolean focused = false;
    boolean popupVisible = false;
    int orientation = 0;
    boolean landscape = false;
    String extraData;


    /**
     * Rebuilds instances from a Parcel, so it has to read values in the order and forms that
     * writeToParcel produces.
     */
    public static final Parcelable.Creator<TransKeyViewDataParcel> CREATOR = new TransKeyViewDataParcelCreator();

    public TransKeyViewDataParcel() {
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int arg1) {
        parcel.writeInt(viewType);
        parcel.writeInt(height);
        parcel.writeInt(width);
        parcel.writeInt(dataLength);
        parcel.writeString(title);
        parcel.writeStringArray(buttonLabels);
        parcel.writeString(text);
        // A null secureKey is written as a null array rather than as data.
        parcel.writeByteArray(secureKey);
        parcel.writeInt(resultCode);
        parcel.writeInt(rows);
        parcel.writeInt(errorCode);
        // Wrapped in a one-element array, so the reader needs readBooleanArray or
        // createBooleanArray for each such flag.
        parcel.writeBooleanArray(new boolean[]{enabled});
        parcel.writeBooleanArray(new boolean[]{shuffled});
        parcel.writeBooleanArray(new boolean[]{secureMode});
        parcel.writeString(secureData);
        parcel.writeString(cipherData);
        parcel.writeString(hint);
        parcel.writeInt(inputLength);
        parcel.writeInt(minLength);
        parcel.writeInt(maxLength);
        parcel.writeInt(cursorPos);
        parcel.writeInt(keyCount);
        parcel.writeBooleanArray(new boolean[]{disableSpace});
        parcel.writeBooleanArray(new boolean[]{disableSymbol});
        parcel.writeString(errorMessage);
        parcel.writeInt(errorType);
        parcel.writeBooleanArray(new boolean[]{completeEnabled});
        parcel.writeInt(cancelOption);
        parcel.writeInt(completeOption);
        parcel.writeBooleanArray(new boolean[]{visible});
        parcel.writeBooleanArray(new boolean[]{focused});
        parcel.writeBooleanArray(new boolean[]{popupVisible});
        parcel.writeInt(orientation);
        parcel.writeBooleanArray(new boolean[]{landscape});
        parcel.writeString(extraData);
    }
}
