/*
 * Carries one card's identifying strings through a Parcel. writeToParcel emits four fields in a
 * fixed order, and the CREATOR-driven constructor reads them back in that order through
 * readFromParcel.
 */
package com.ixdedor.mobilecard.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *  BR카드 데이터 AID 목록 데이터를 담고 있는 클래스
 *  CAMClient API 
 *	하나의 카드에 대한 AID 정보를 담는다.
 */ 
public class BRCardInfoEntry implements Parcelable {
	private String mAID;
	private String mCardID;
	private String mBrandClass;
	private String mBankDiv;
	private String mCardName;

	private BRCardInfoEntry(Parcel in) {
		readFromParcel(in);
	}

	public BRCardInfoEntry() {
	}

	/**
	 * Android uses this field, which must be named CREATOR, to rebuild entries from a Parcel.
	 * newArray returns an array of nulls.
	 */
	public static final Parcelable.Creator<BRCardInfoEntry> CREATOR = new Parcelable.Creator<BRCardInfoEntry>() {
		public BRCardInfoEntry createFromParcel(Parcel in) {
			return new BRCardInfoEntry(in);
		}

		public BRCardInfoEntry[] newArray(int size) {
			return new BRCardInfoEntry[size];
		}
	};

	/**
	 * Reads must follow the same sequence as the writes in writeToParcel because Parcel values
	 * carry no names. A new field has to be added at the same position in both methods.
	 */
	private void readFromParcel(Parcel in) {
		mAID = in.readString();
		mCardID = in.readString();
		mBrandClass = in.readString();
		mBankDiv = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flag) {
		out.writeString(mAID);
		out.writeString(mCardID);
		out.writeString(mBrandClass);
		out.writeString(mBankDiv);
	}

	public String getmAID() {
		return mAID;
	}

	public void setmAID(String mAID) {
		this.mAID = mAID;
	}

	public String getmCardID() {
		return mCardID;
	}

	public void setmCardID(String mCardID) {
		this.mCardID = mCardID;
	}

	public String getmBrandClass() {
		return mBrandClass;
	}

	public void setmBrandClass(String mBrandClass) {
		this.mBrandClass = mBrandClass;
	}

	public String getmBankDiv() {
		return mBankDiv;
	}

	public void setmBankDiv(String mBankDiv) {
		this.mBankDiv = mBankDiv;
	}
	
	public String getmCardName() {
		return mCardName;
	}

	public void setmCardName(String mCardName) {
		this.mCardName = mCardName;
	}

	@Override
	public String toString() {
		// Lists mAID, mCardID, mBrandClass and mBankDiv, and a null field prints as null.
		return "BRCardInfoEntry [mAID=" + mAID + ", mCardID=" + mCardID + ", mBrandClass=" + mBrandClass
				+ ", mBankDiv=" + mBankDiv + "]";
	}

}
