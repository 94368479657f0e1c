/*
 * Collects the data for issuing an NM slot as ten strings and sends them through a Parcel. The
 * fields run from issue kind and product number through brand and issuer codes, issuing-server
 * auth mesh and sequence, a GPIN hash, agreement text, a job sequence and a card number.
 * writeToParcel and readFromParcel handle the ten fields in declaration order, and CREATOR
 * rebuilds instances through the private constructor. Every field starts as an empty string, so a
 * freshly built instance returns no null from its getters until a setter or parcel supplies one.
 */
package com.ixdedor.mobilecard.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * NM 슬롯 발급 정보 encapsulation class
 *
 */
public class PersoNMSlotInfo implements Parcelable {

	/**
	 * The empty-string defaults hold only for objects built locally. readFromParcel overwrites
	 * every one of them, so a sender's null arrives as null.
	 */
	private String mstrIssueDiv = ""; 	// 발급 구분
	private String mstrProductNo = ""; 	// [직접발급] 상품 코드, [상품가입대행] 멤버쉽 상품번호
	private String mstrBrndClss = "";	// 카드 브랜드
	private String mstrBankDiv = ""; 	// 발급사 코드
	private String mstrAuthMesh = ""; 	// 발급서버 인증 mesh
	private String mstrAuthSeq = "";	// 발급서버 인증 Seq
	private String mstrGPIN = "";		// GPIN Hash
	private String mstrAgree = "";		// Agreement Text
	private String mstrJobSeq = "";		// Job sequence
	private String mstrCardNumber = "";		// 카드 번호

	public PersoNMSlotInfo() {}

	private PersoNMSlotInfo(Parcel in) {
		readFromParcel(in);
	}

	@SuppressWarnings("unused")
	private void readFromParcel(Parcel in) {
		// The reading order is the wire format. Changing it here without the same change in
		// writeToParcel shifts every value into the wrong field.
		mstrIssueDiv = in.readString();
		mstrProductNo = in.readString();
		mstrBrndClss = in.readString();
		mstrBankDiv = in.readString();
		mstrAuthMesh = in.readString();
		mstrAuthSeq = in.readString();
		mstrGPIN = in.readString();
		mstrAgree = in.readString();
		mstrJobSeq = in.readString();
		mstrCardNumber = in.readString();
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel out, int flags) {
		out.writeString(mstrIssueDiv);
		out.writeString(mstrProductNo);
		out.writeString(mstrBrndClss);
		out.writeString(mstrBankDiv);
		out.writeString(mstrAuthMesh);
		out.writeString(mstrAuthSeq);
		out.writeString(mstrGPIN);
		out.writeString(mstrAgree);
		out.writeString(mstrJobSeq);
		out.writeString(mstrCardNumber);
	}

	/**
	 * createFromParcel returns a new instance filled by readFromParcel; newArray returns an array
	 * of null slots.
	 */
	public static final Parcelable.Creator<PersoNMSlotInfo> CREATOR = new Parcelable.Creator<PersoNMSlotInfo>() {
		public PersoNMSlotInfo createFromParcel(Parcel in) {
			return new PersoNMSlotInfo(in);
		}

		public PersoNMSlotInfo[] newArray(int size) {
			return new PersoNMSlotInfo[size];
		}
	};

	public String getIssueDiv() {
		return mstrIssueDiv;
	}

	/**
	 * Setters accept null, which then replaces the empty-string default.
	 */
	public void setIssueDiv(String strIssueDiv) {
		this.mstrIssueDiv = strIssueDiv;
	}

	public String getProductNo() {
		return mstrProductNo;
	}

	public void setProductNo(String strProductNo) {
		this.mstrProductNo = strProductNo;
	}

	public String getBrndClss() {
		return mstrBrndClss;
	}

	public void setBrndClss(String strBrndClss) {
		this.mstrBrndClss = strBrndClss;
	}

	public String getBankDiv() {
		return mstrBankDiv;
	}

	public void setBankDiv(String strBankDiv) {
		this.mstrBankDiv = strBankDiv;
	}

	public String getAuthMesh() {
		return mstrAuthMesh;
	}

	public void setAuthMesh(String strAuthMesh) {
		this.mstrAuthMesh = strAuthMesh;
	}

	public String getAuthSeq() {
		return mstrAuthSeq;
	}

	public void setAuthSeq(String strAuthSeq) {
		this.mstrAuthSeq = strAuthSeq;
	}

	public String getGPIN() {
		return mstrGPIN;
	}

	public void setGPIN(String strGPIN) {
		this.mstrGPIN = strGPIN;
	}

	public String getAgree() {
		return mstrAgree;
	}

	public void setAgree(String strAgree) {
		this.mstrAgree = strAgree;
	}

	public String getJobSeq() {
		return mstrJobSeq;
	}

	public void setJobSeq(String strJobSeq) {
		this.mstrJobSeq = strJobSeq;
	}

	public String getCardNumber() {
		return mstrCardNumber;
	}

	public void setCardNumber(String strCardNumber) {
		this.mstrCardNumber = strCardNumber;
	}
	
	
	@Override
	public String toString() {
		// Prints every field directly, including mstrGPIN and mstrCardNumber.
		return "PersoNMSlotInfo::toString [mstrIssueDiv=" + mstrIssueDiv
		           + ", mstrProductNo=" + mstrProductNo + ", mstrBrndClss="
		           + mstrBrndClss + ", mstrBankDiv=" + mstrBankDiv
		           + ", mstrAuthMesh=" + mstrAuthMesh + ", mstrAuthSeq="
		           + mstrAuthSeq + ", mstrGPIN=" + mstrGPIN + ", mstrAgree="
		           + mstrAgree + ", mstrJobSeq=" + mstrJobSeq
		           + ", mstrCardNumber=" + mstrCardNumber + "]";
	}
}
