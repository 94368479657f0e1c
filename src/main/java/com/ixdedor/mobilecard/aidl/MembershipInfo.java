/*
 * Wraps a membership product number and a membership number as two strings for transfer in a
 * Parcel. CREATOR builds instances through the private constructor, which reads mMemberType and
 * then mMembershipID, the same order writeToParcel uses.
 */
package com.ixdedor.mobilecard.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel선언을 위한 클래스
 *
 */
public class MembershipInfo implements Parcelable {

	private String mMemberType; // 멤버십 상품 번호
	private String mMembershipID; // 멤버십 번호

	public MembershipInfo() {
	}

	private MembershipInfo(Parcel in) {
		readFromParcel(in);
	}

	@SuppressWarnings("unused")
	private void readFromParcel(Parcel in) {

		// Swapping these two reads, or adding a field on only one side, would silently exchange
		// product number and membership number at the receiver.
		mMemberType = in.readString();
		mMembershipID = in.readString();
	}

	@Override
	public int describeContents() {
		// Returns 0 because only strings are written.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {

		out.writeString(mMemberType);
		out.writeString(mMembershipID);
	}

	public static final Parcelable.Creator<MembershipInfo> CREATOR = new Parcelable.Creator<MembershipInfo>() {

		@Override
		public MembershipInfo createFromParcel(Parcel in) {
			return new MembershipInfo(in);
		}

		@Override
		public MembershipInfo[] newArray(int size) {
			// Slots are null until the caller fills them.
			return new MembershipInfo[size];
		}
	};

	public String getmMemberType() {
		return mMemberType;
	}

	public void setmMemberType(String mMemberType) {
		this.mMemberType = mMemberType;
	}

	public String getmMembershipID() {
		return mMembershipID;
	}

	public void setmMembershipID(String mMembershipID) {
		this.mMembershipID = mMembershipID;
	}

	@Override
	public String toString() {
		return "MembershipInfo [describeContents()=" + describeContents() + ", getmMemberType()=" + getmMemberType()
		           + ", getmMembershipID()=" + getmMembershipID() + "]";
	}

}
