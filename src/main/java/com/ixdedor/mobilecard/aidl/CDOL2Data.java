/*
 * Holds five string fields (mIAD, mARC, amount, date and time) and carries them through a Parcel
 * in one write-then-read order. No field is validated or given a default, so a null set here is
 * written as null and comes back null.
 */
package com.ixdedor.mobilecard.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public class CDOL2Data implements Parcelable {
	private String mIAD;
	private String mARC;
	private String mAmount;
	private String mTransactionDate;
	private String mTransactionTime;
	
	private CDOL2Data(Parcel in) {
		readFromParcel(in);
	}

	public CDOL2Data() {
	}

	/**
	 * Android finds this factory by the name CREATOR. It delegates to the private constructor,
	 * which reads the five strings through readFromParcel.
	 */
	public static final Parcelable.Creator<CDOL2Data> CREATOR = new Parcelable.Creator<CDOL2Data>() {
		public CDOL2Data createFromParcel(Parcel in) {
			return new CDOL2Data(in);
		}

		public CDOL2Data[] newArray(int size) {
			return new CDOL2Data[size];
		}
	};

	private void readFromParcel(Parcel in) {
		// The sequence mIAD, mARC, amount, date, time must match writeToParcel one for one,
		// because Parcel strings are read purely by position.
		mIAD = in.readString();
		mARC = in.readString();
		mAmount = in.readString();
		mTransactionDate = in.readString();
		mTransactionTime = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flag) {
		out.writeString(mIAD);
		out.writeString(mARC);
		out.writeString(mAmount);
		out.writeString(mTransactionDate);
		out.writeString(mTransactionTime);
	}

	public String getmIAD() {
		return mIAD;
	}

	public void setmIAD(String mIAD) {
		this.mIAD = mIAD;
	}

	public String getmARC() {
		return mARC;
	}

	public void setmARC(String mARC) {
		this.mARC = mARC;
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

	public String getmTransactionTime() {
		return mTransactionTime;
	}

	public void setmTransactionTime(String mTransactionTime) {
		this.mTransactionTime = mTransactionTime;
	}

	@Override
	public String toString() {
		// Reads each value through its getter. The describeContents() part is always 0.
		return "CDOL2Data [describeContents()=" + describeContents() + ", getmARC()=" + getmARC()
				+ ", getmAmount()=" + getmAmount() + ", getmIAD()=" + getmIAD()
				+ ", getmTransactionDate()=" + getmTransactionDate()
				+ ", getmTransactionTime()=" + getmTransactionTime() + "]";
	}
	
	

}
