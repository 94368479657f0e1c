/*
 * Holds ten string fields about one card and moves them through a Parcel. Fields written in
 * writeToParcel are read back in readFromParcel in the same order, and that order is the only
 * thing tying each value to its field. The getters and setters do not validate or convert
 * anything, so null and empty strings pass through unchanged.
 */
package com.ixdedor.mobilecard.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public class BRCardInfoInquiry implements Parcelable {
	private String mAID;
	private String mCardID;
	private String mBrandDiv;
	private String mBankDiv;
	private String mCardProductName;
	private String mCardProductNo;
	private String mCardApltStat;
	private String mCardFiller;
	private String mUICCID;
	private String mTSMTime;

	private BRCardInfoInquiry(Parcel in) {
		readFromParcel(in);
	}

	public BRCardInfoInquiry() {
	}

	/**
	 * Android locates this field by the name CREATOR when unparcelling. createFromParcel delegates
	 * to the private constructor, which fills every field through readFromParcel.
	 */
	public static final Parcelable.Creator<BRCardInfoInquiry> CREATOR = new Parcelable.Creator<BRCardInfoInquiry>() {
		public BRCardInfoInquiry createFromParcel(Parcel in) {
			return new BRCardInfoInquiry(in);
		}

		public BRCardInfoInquiry[] newArray(int size) {
			return new BRCardInfoInquiry[size];
		}
	};

	/**
	 * The order here mirrors writeToParcel exactly, from mAID through mTSMTime. Inserting or
	 * reordering a field on only one side shifts every later value into the wrong field.
	 */
	private void readFromParcel(Parcel in) {
		mAID = in.readString();
		mCardID = in.readString();
		mBrandDiv = in.readString();
		mBankDiv = in.readString();
		mCardProductName = in.readString();
		mCardProductNo = in.readString();
		mCardApltStat = in.readString();
		mCardFiller = in.readString();
		mUICCID = in.readString();
		mTSMTime = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flag) {
		// The flag argument is ignored. Each field goes through writeString, which accepts null
		// and restores it as null on the reading side.
		out.writeString(mAID);
		out.writeString(mCardID);
		out.writeString(mBrandDiv);
		out.writeString(mBankDiv);
		out.writeString(mCardProductName);
		out.writeString(mCardProductNo);
		out.writeString(mCardApltStat);
		out.writeString(mCardFiller);
		out.writeString(mUICCID);
		out.writeString(mTSMTime);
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

	public String getmBrandDiv() {
		return mBrandDiv;
	}

	public void setmBrandDiv(String mBrandDiv) {
		this.mBrandDiv = mBrandDiv;
	}

	public String getmBankDiv() {
		return mBankDiv;
	}

	public void setmBankDiv(String mBankDiv) {
		this.mBankDiv = mBankDiv;
	}

	public String getmCardProductName() {
		return mCardProductName;
	}

	public void setmCardProductName(String mCardProductName) {
		this.mCardProductName = mCardProductName;
	}

	public String getmCardProductNo() {
		return mCardProductNo;
	}

	public void setmCardProductNo(String mCardProductNo) {
		this.mCardProductNo = mCardProductNo;
	}

	public String getmCardApltStat() {
		return mCardApltStat;
	}

	public void setmCardApltStat(String mCardApltStat) {
		this.mCardApltStat = mCardApltStat;
	}

	public String getmCardFiller() {
		return mCardFiller;
	}

	public void setmCardFiller(String mCardFiler) {
		this.mCardFiller = mCardFiler;
	}

	public String getmUICCID() {
		return mUICCID;
	}

	public void setmUICCID(String mUICCID) {
		this.mUICCID = mUICCID;
	}

	public String getmTSMTime() {
		return mTSMTime;
	}

	public void setmTSMTime(String mTSMTime) {
		this.mTSMTime = mTSMTime;
	}

	@Override
	public String toString() {
		// Formats each of the ten fields as name(value), in the same order the fields are
		// parcelled.
		return "BRCardInfoInquiry::toString mAID(" + mAID + "), mCardID(" + mCardID
				+ "), mBrandDiv(" + mBrandDiv + "), mBankDiv(" + mBankDiv + "), mCardProductName("
				+ mCardProductName + "), mCardProductNo(" + mCardProductNo + "), mCardApltStat("
				+ mCardApltStat + "), mCardFiller(" + mCardFiller + "), mUICCID(" + mUICCID
				+ "), mTSMTime(" + mTSMTime + ")";
	}

}
