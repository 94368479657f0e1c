/*
 * Holds two strings, mTR and a PIN hash response, and moves them through a Parcel via CREATOR.
 * writeToParcel and readFromParcel both handle mTR first and the response second, and that order
 * must stay matched.
 */
package com.ixdedor.mobilecard.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * GPIN Hash값 리턴 encapsulation class
 * 
 *
 */
public class GPINHash implements Parcelable {

	private String mTR;
	private String mPINHashResponse;

	public GPINHash() {
	}

	private GPINHash(Parcel in) {
		readFromParcel(in);
	}

	@SuppressWarnings("unused")
	private void readFromParcel(Parcel in) {
		mTR = in.readString();
		mPINHashResponse = in.readString();
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel out, int flags) {
		out.writeString(mTR);
		out.writeString(mPINHashResponse);
	}

	/**
	 * Rebuilds an instance by reading from the Parcel through the private constructor; newArray
	 * returns an array whose slots are all null.
	 */
	public static final Parcelable.Creator<GPINHash> CREATOR = new Parcelable.Creator<GPINHash>() {
		@Override
		public GPINHash createFromParcel(Parcel in) {
			return new GPINHash(in);
		}

		@Override
		public GPINHash[] newArray(int size) {
			return new GPINHash[size];
		}
	};

	public String getmTR() {
		return mTR;
	}

	public void setmTR(String mTR) {
		this.mTR = mTR;
	}

	public String getmPINHashResponse() {
		return mPINHashResponse;
	}

	public void setmPINHashResponse(String mPINHashResponse) {
		this.mPINHashResponse = mPINHashResponse;
	}

	@Override
	public String toString() {
		// Calls the getters, so null fields print as the text null.
		return "GPINHash [describeContents()=" + describeContents()
		           + ", getmPINHashResponse()=" + getmPINHashResponse()
		           + ", getmTR()=" + getmTR() + "]";
	}
}
