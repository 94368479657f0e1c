/*
 * Packs a membership code, membership card number and card issue state, all as strings, so they
 * can be passed across a Parcel. writeToParcel writes the three strings in that order.
 * readFromParcel, invoked only from the private Parcel constructor used by CREATOR, reads them
 * back in the same order. Instances built with the public constructor keep all three fields null
 * until the setters run.
 */
package com.ixdedor.mobilecard.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 멤버십 상품 가입대행 상태 정보 Parcelable Encapsulation
 *
 */
public class MemberShipIssueStateInfo implements Parcelable {
	private String strMemberShipCode;
	private String strMemberShipCardNumber;
	private String strMemberShipCardIssueState;

	private MemberShipIssueStateInfo(Parcel in) {
		readFromParcel(in);
	}

	public MemberShipIssueStateInfo() {
	}

	@SuppressWarnings("unused")
	private void readFromParcel(Parcel in) {
		// The order must match writeToParcel field for field; a null written there comes back as
		// null here.
		strMemberShipCode = in.readString();
		strMemberShipCardNumber = in.readString();
		strMemberShipCardIssueState = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(strMemberShipCode);
		out.writeString(strMemberShipCardNumber);
		out.writeString(strMemberShipCardIssueState);
	}

	public static final Parcelable.Creator<MemberShipIssueStateInfo> CREATOR = new Parcelable.Creator<MemberShipIssueStateInfo>() {
		@Override
		public MemberShipIssueStateInfo createFromParcel(Parcel in) {
			return new MemberShipIssueStateInfo(in);
		}

		@Override
		public MemberShipIssueStateInfo[] newArray(int size) {
			return new MemberShipIssueStateInfo[size];
		}
	};

	public String getMemberShipCode() {
		return strMemberShipCode;
	}

	/**
	 * Setters store the given reference directly with no checks, so empty or null values pass
	 * through unchanged.
	 */
	public void setMemberShipCode(String _strMemberShipCode) {
		strMemberShipCode = _strMemberShipCode;
	}

	public String getMemberShipCardNumber() {
		return strMemberShipCardNumber;
	}

	public void setMemberShipCardNumber(String _strMemberShipCardNumber) {
		strMemberShipCardNumber = _strMemberShipCardNumber;
	}

	public String getMemberShipCardIssueState() {
		return strMemberShipCardIssueState;
	}

	public void setMemberShipCardIssueState(String _strMemberShipCardIssueState) {
		strMemberShipCardIssueState = _strMemberShipCardIssueState;
	}

	@Override
	public String toString() {
		// Includes describeContents(), which is always 0.
		return "MemberShipIssueStateInfo [describeContents()="
		           + describeContents() + ", getMemberShipCode()="
		           + getMemberShipCode()
		           + ", getMemberShipCardNumber()=" + getMemberShipCardNumber()
		           + ", getMemberShipCardIssueState()="
		           + getMemberShipCardIssueState() + "]";
	}

}
