/*
 * Carries three strings (mCardId, mBrndClss, mBankDiv) and two floats (mWidth, mHeight) through a
 * Parcel. writeToParcel writes the strings first and then the floats, and readFromParcel reads
 * them back in that order.
 */
package com.ixdedor.mobilecard.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 카드 이미지에 대한 정보를 담고있는 클래스 * CAMClient API 
 */
public class CardImageInfo implements Parcelable {
	private String mCardId;
	private String mBrndClss;
	private String mBankDiv;
	private float mWidth;
	private float mHeight;
	
	/**
	 * The no-arg constructor starts the strings as empty rather than null and both sizes at 0.0f.
	 * The Parcel constructor instead takes whatever was written, which can include null strings.
	 */
	public CardImageInfo() {
		mCardId = "";
		mBrndClss = "";
		mBankDiv = "";
		mWidth = 0.0f;
		mHeight = 0.0f;
	}

	private CardImageInfo(Parcel in) {
		readFromParcel(in);
	}

	public static final Parcelable.Creator<CardImageInfo> CREATOR = new Parcelable.Creator<CardImageInfo>() {
		public CardImageInfo createFromParcel(Parcel in) {
			return new CardImageInfo(in);
		}

		public CardImageInfo[] newArray(int size) {
			return new CardImageInfo[size];
		}
	};

	private void readFromParcel(Parcel in) {
		mCardId = in.readString();
		mBrndClss = in.readString();
		mBankDiv = in.readString();
		// The floats come after the three strings, matching writeToParcel. Reading them earlier
		// would interpret string data as float values.
		mWidth = in.readFloat();
		mHeight = in.readFloat();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flag) {
		out.writeString(mCardId);
		out.writeString(mBrndClss);
		out.writeString(mBankDiv);
		out.writeFloat(mWidth);
		out.writeFloat(mHeight);
	}

	public String getmCardId() {
		return mCardId;
	}

	public void setmCardId(String mCardId) {
		this.mCardId = mCardId;
	}

	public String getmBrndClss() {
		return mBrndClss;
	}

	public void setmBrndClss(String mBrndClss) {
		this.mBrndClss = mBrndClss;
	}

	public String getmBankDiv() {
		return mBankDiv;
	}

	public void setmBankDiv(String mBankDiv) {
		this.mBankDiv = mBankDiv;
	}

	public float getmWidth() {
		return mWidth;
	}

	public void setmWidth(float mWidth) {
		this.mWidth = mWidth;
	}

	public float getmHeight() {
		return mHeight;
	}

	public void setmHeight(float mHeight) {
		this.mHeight = mHeight;
	}

	@Override
	public String toString() {
		// Reads values through the getters, so it prints whatever the fields hold, including empty
		// strings and 0.0 sizes from the no-arg constructor.
		return "CardImageInfo [describeContents()=" + describeContents() + ", getmBankDiv()="
				+ getmBankDiv() + ", getmBrndClss()=" + getmBrndClss() + ", getmCardId()="
				+ getmCardId() + ", getmHeight()=" + getmHeight() + ", getmWidth()=" + getmWidth()
				+ "]";
	}
	
}
