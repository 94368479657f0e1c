/*
 * Holds two int fields (mTr and mTransactionType) and six string fields, such as amount, date,
 * time, country and currency codes and terminal id, and carries them through a Parcel. Ints go
 * through writeInt and readInt, and strings through writeString and readString, interleaved in one
 * fixed order that readFromParcel must mirror. Amounts, dates and codes stay plain strings, so
 * nothing here checks their format or range.
 */
package com.ixdedor.mobilecard.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public class CDOL1Data implements Parcelable {
	/**
	 * With the no-arg constructor, both int fields start at 0 and all string fields start as null
	 * until a setter runs.
	 */
	private int mTr;
	private String mAmount;
	private String mTransactionDate;
	private int mTransactionType;
	private String mTransactionTime;
	private String mTrCountryCode;
	private String mTrCurrencyCode;
	private String mTerminalId;

	private CDOL1Data(Parcel in) {
		readFromParcel(in);
	}

	public CDOL1Data() {
	}

	public static final Parcelable.Creator<CDOL1Data> CREATOR = new Parcelable.Creator<CDOL1Data>() {
		public CDOL1Data createFromParcel(Parcel in) {
			return new CDOL1Data(in);
		}

		public CDOL1Data[] newArray(int size) {
			return new CDOL1Data[size];
		}
	};

	private void readFromParcel(Parcel in) {
		// Mixed types make the order critical here. Reading an int where a string was written
		// misaligns every later value, so the sequence mTr, amount, date, mTransactionType, time,
		// country, currency and terminal must match writeToParcel.
		mTr = in.readInt();
		mAmount = in.readString();
		mTransactionDate = in.readString();
		mTransactionType = in.readInt();
		mTransactionTime = in.readString();
		mTrCountryCode = in.readString();
		mTrCurrencyCode = in.readString();
		mTerminalId = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flag) {
		// The flag argument is ignored. The two ints are written at positions one and four of the
		// sequence.
		out.writeInt(mTr);
		out.writeString(mAmount);
		out.writeString(mTransactionDate);
		out.writeInt(mTransactionType);
		out.writeString(mTransactionTime);
		out.writeString(mTrCountryCode);
		out.writeString(mTrCurrencyCode);
		out.writeString(mTerminalId);
	}

	public int getmTr() {
		return mTr;
	}

	public void setmTr(int mTr) {
		this.mTr = mTr;
	}

	public String getmAmount() {
		return mAmount;
	}

	public void setmAmount(String mAmount) {
		this.mAmount = mAmount;
	}

	public String getmTransactionDate() {
		return mTransactionDate;
	}

	public void setmTransactionDate(String mTransactionDate) {
		this.mTransactionDate = mTransactionDate;
	}

	public int getmTransactionType() {
		return mTransactionType;
	}

	public void setmTransactionType(int mTransactionType) {
		this.mTransactionType = mTransactionType;
	}

	public String getmTransactionTime() {
		return mTransactionTime;
	}

	public void setmTransactionTime(String mTransactionTime) {
		this.mTransactionTime = mTransactionTime;
	}

	public String getmTrCountryCode() {
		return mTrCountryCode;
	}

	public void setmTrCountryCode(String mTrCountryCode) {
		this.mTrCountryCode = mTrCountryCode;
	}

	public String getmTrCurrencyCode() {
		return mTrCurrencyCode;
	}

	public void setmTrCurrencyCode(String mTrCurrencyCode) {
		this.mTrCurrencyCode = mTrCurrencyCode;
	}

	public String getmTerminalId() {
		return mTerminalId;
	}

	public void setmTerminalId(String mTerminalId) {
		this.mTerminalId = mTerminalId;
	}

	@Override
	public String toString() {
		// Builds the text through the getters and includes describeContents(), which is always 0
		// here, so the result carries no extra information.
		return "CDOL1Data [describeContents()=" + describeContents() + ", getmAmount()="
				+ getmAmount() + ", getmTerminalId()=" + getmTerminalId() + ", getmTr()=" + getmTr()
				+ ", getmTrCountryCode()=" + getmTrCountryCode() + ", getmTrCurrencyCode()="
				+ getmTrCurrencyCode() + ", getmTransactionDate()=" + getmTransactionDate()
				+ ", getmTransactionTime()=" + getmTransactionTime() + ", getmTransactionType()="
				+ getmTransactionType() + "]";
	}
	
	
	
}
