/*
 * Holds ten string fields for a card application and lets them cross a Parcel boundary.
 * writeToParcel writes the fields in one fixed order, and the private Parcel constructor, reached
 * through CREATOR, reads them back in that same order via readFromParcel, so the two lists must
 * change together. Only the agreement field has logic: setAgree replaces a value whose length is
 * not 13 characters with the 13-character default, and getAgree returns that default while the
 * field is null.
 */
package com.ixdedor.mobilecard.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public class APIApplicateCardInfo implements Parcelable {
	private String mApplyDiv;
	private String mBrndclss;
	private String mCardID;
	private String mBankDiv;
	private String mAuthSeq;
	private String mAgree;
	private String mMobileBrndClss;
	private String mCardType;
	private String mCardNo;
	private String mAuthMeth;

	public APIApplicateCardInfo() {
	}

	private APIApplicateCardInfo(Parcel in) {
		readFromParcel(in);
	}

	/**
	 * Android finds this public static field by the name CREATOR to rebuild instances from a
	 * Parcel. newArray only allocates the array and leaves every element null.
	 */
	public static final Parcelable.Creator<APIApplicateCardInfo> CREATOR = new Parcelable.Creator<APIApplicateCardInfo>() {
		public APIApplicateCardInfo createFromParcel(Parcel in) {
			return new APIApplicateCardInfo(in);
		}

		public APIApplicateCardInfo[] newArray(int size) {
			return new APIApplicateCardInfo[size];
		}
	};

	/**
	 * Parcel values are positional and carry no field tags, so each read here must match the write
	 * at the same position in writeToParcel. Swapping two lines silently moves values between
	 * fields.
	 */
	private void readFromParcel(Parcel in) {
		mApplyDiv = in.readString();
		mBrndclss = in.readString();
		mCardID = in.readString();
		mBankDiv = in.readString();
		mAuthSeq = in.readString();
		mAgree = in.readString();
		mMobileBrndClss = in.readString();
		mCardType = in.readString();
		mCardNo = in.readString();
		mAuthMeth = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int arg1) {
		out.writeString(mApplyDiv);
		out.writeString(mBrndclss);
		out.writeString(mCardID);
		out.writeString(mBankDiv);
		out.writeString(mAuthSeq);
		out.writeString(mAgree);
		out.writeString(mMobileBrndClss);
		out.writeString(mCardType);
		out.writeString(mCardNo);
		out.writeString(mAuthMeth);
	}

	public String getApplyDiv() {
		return mApplyDiv;
	}

	public void setApplyDiv(String _strApplyDiv) {
		mApplyDiv = _strApplyDiv;
	}

	public String getBrndclss() {
		return mBrndclss;
	}

	public void setBrndclss(String _strBrndclss) {
		mBrndclss = _strBrndclss;
	}

	public String getCardID() {
		return mCardID;
	}

	public void setCardID(String _strCardID) {
		mCardID = _strCardID;
	}

	public String getBankDiv() {
		return mBankDiv;
	}

	public void setBankDiv(String _strBankDiv) {
		mBankDiv = _strBankDiv;
	}

	public String getAuthSeq() {
		return mAuthSeq;
	}

	public void setAuthSeq(String _strAuthSeq) {
		mAuthSeq = _strAuthSeq;
	}

	public String getAgree() {
		// A null field yields the default instead of null. This covers the no-arg constructor and
		// unparcelling a null string.
		if (mAgree == null) {
			return "2222222222222";
		}
		return mAgree;
	}

	// A value of unexpected length falls back to the default agreement string
	public void setAgree(String _strAgree) {
		// The argument is dereferenced directly, so null throws NullPointerException. Only the
		// length is compared, not the characters: a 12-character input is discarded and the
		// default stored, while any 13-character input is kept as is.
		if (_strAgree.length() != "2222222222222".length()) {
			mAgree = "2222222222222";
		}
		else {
			mAgree = _strAgree;
		}
	}

	public String getMobileBrndClss() {
		return mMobileBrndClss;
	}

	public void setMobileBrndClss(String _strMobileBrndClss) {
		mMobileBrndClss = _strMobileBrndClss;
	}

	public String getCardType() {
		return mCardType;
	}

	public void setCardType(String _strCardType) {
		mCardType = _strCardType;
	}

	public String getCardNo() {
		return mCardNo;
	}

	public void setCardNo(String _strCardNo) {
		mCardNo = _strCardNo;
	}

	public String getAuthMeth() {
		return mAuthMeth;
	}

	public void setAuthMeth(String _strAuthMeth) {
		mAuthMeth = _strAuthMeth;
	}
}
