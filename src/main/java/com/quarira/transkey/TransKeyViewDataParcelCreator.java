package com.quarira.transkey;

import android.os.Parcel;
import android.os.Parcelable;

// Reads TransKeyViewDataParcel back in the order writeToParcel wrote it.
public class TransKeyViewDataParcelCreator implements Parcelable.Creator<TransKeyViewDataParcel> {
	@Override
	public TransKeyViewDataParcel createFromParcel(Parcel in) {
		TransKeyViewDataParcel data = new TransKeyViewDataParcel();
		data.viewType = in.readInt();
		data.height = in.readInt();
		data.width = in.readInt();
		data.dataLength = in.readInt();
		data.title = in.readString();
		data.buttonLabels = in.createStringArray();
		data.text = in.readString();
		data.secureKey = in.createByteArray();
		data.resultCode = in.readInt();
		data.rows = in.readInt();
		data.errorCode = in.readInt();
		data.enabled = TranskeyParamsCreator.readBoolean(in);
		data.shuffled = TranskeyParamsCreator.readBoolean(in);
		data.secureMode = TranskeyParamsCreator.readBoolean(in);
		data.secureData = in.readString();
		data.cipherData = in.readString();
		data.hint = in.readString();
		data.inputLength = in.readInt();
		data.minLength = in.readInt();
		data.maxLength = in.readInt();
		data.cursorPos = in.readInt();
		data.keyCount = in.readInt();
		data.disableSpace = TranskeyParamsCreator.readBoolean(in);
		data.disableSymbol = TranskeyParamsCreator.readBoolean(in);
		data.errorMessage = in.readString();
		data.errorType = in.readInt();
		data.completeEnabled = TranskeyParamsCreator.readBoolean(in);
		data.cancelOption = in.readInt();
		data.completeOption = in.readInt();
		data.visible = TranskeyParamsCreator.readBoolean(in);
		data.focused = TranskeyParamsCreator.readBoolean(in);
		data.popupVisible = TranskeyParamsCreator.readBoolean(in);
		data.orientation = in.readInt();
		data.landscape = TranskeyParamsCreator.readBoolean(in);
		data.extraData = in.readString();
		return data;
	}

	@Override
	public TransKeyViewDataParcel[] newArray(int size) {
		return new TransKeyViewDataParcel[size];
	}
}
