/*
 * Holds five string fields (mPAN, mExpireDate, mCVC, mIssuerID, mAID) and carries them through a
 * Parcel. The private constructor used by CREATOR rebuilds an instance by reading the fields in
 * the order writeToParcel wrote them.
 */
package com.ixdedor.mobilecard.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public class BrCardInfo implements Parcelable {
	private String mPAN;
	private String mExpireDate;
	private String mCVC;
	private String mIssuerID;
	private String mAID;

	private BrCardInfo(Parcel in) {
		readFromParcel(in);
	}

	public BrCardInfo() {
	}

	public static final Parcelable.Creator<BrCardInfo> CREATOR = new Parcelable.Creator<BrCardInfo>() {
		public BrCardInfo createFromParcel(Parcel in) {
			return new BrCardInfo(in);
		}

		public BrCardInfo[] newArray(int size) {
			return new BrCardInfo[size];
		}
	};

	private void readFromParcel(Parcel in) {
		// The parcel order starts with mExpireDate rather than mPAN, unlike the field
		// declarations. writeToParcel uses the same order, and both must change together, or the
		// date and the mPAN value would land in each other's fields.
		mExpireDate = in.readString();
		mPAN = in.readString();
		mCVC = in.readString();
		mIssuerID = in.readString();
		mAID = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flag) {
		// The flag argument is unused. All five values are written as strings, so a null field
		// survives the round trip as null.
		out.writeString(mExpireDate);
		out.writeString(mPAN);
		out.writeString(mCVC);
		out.writeString(mIssuerID);
		out.writeString(mAID);
	}

	public String getmPAN() {
		return mPAN;
	}

	public void setmPAN(String mPAN) {
		this.mPAN = mPAN;
	}

	public String getmExpireDate() {
		return mExpireDate;
	}

	public void setmExpireDate(String mExpireDate) {
		this.mExpireDate = mExpireDate;
	}

	public String getmCVC() {
		return mCVC;
	}

	public void setmCVC(String mCVC) {
		this.mCVC = mCVC;
	}

	public String getmIssuerID() {
		return mIssuerID;
	}

	public void setmIssuerID(String mIssuerID) {
		this.mIssuerID = mIssuerID;
	}

	public String getmAID() {
		return mAID;
	}

	public void setmAID(String mAID) {
		this.mAID = mAID;
	}

	@Override
	public String toString() {
		return "BrCardInfo [mPAN=" + mPAN + ", mExpireDate=" + mExpireDate + ", mCVC=" + mCVC
				+ ", mIssuerID=" + mIssuerID + ", mAID=" + mAID + "]";
	}

}
