/*
 * Moves twelve string fields for card personalization through a Parcel. They are product, type,
 * brand and issuer codes, a command, a DB sequence, an agreement flag, card type, two card-number
 * fields, and auth mesh and sequence. writeToParcel and readFromParcel walk the twelve fields in
 * declaration order. CREATOR uses the private constructor, so each received instance is filled by
 * that read. Instances from the public constructor start with every field null.
 */
package com.ixdedor.mobilecard.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public class PersoCardInfo implements Parcelable {

	private String mProductID;	// product ID
	private String mType;	// 상품 구분
	private String mBrndClss;	// 카드 브랜드 구분 codeItm?
	private String mBankDiv;	// 발급사(뱅크) 구분 codeItm

	/**
	 * Held as free text; nothing in this type checks it against a set of commands.
	 */
	private String mCommand;	// delete, create, reset등의 command 구분
	/**
	 * Kept as a string even though it is an index, so neither side of the parcel parses it as a
	 * number.
	 */
	private String mSeq; // DB index

	private String mAgreeYn; // 약관 동의 여부
	private String mCardType; // 신용, 체크카드 구분 정보
	/**
	 * mCardno and mCardNumber are separate fields with separate parcel slots. getmCardNo and
	 * setmCardNo reach mCardno, while getmCardNumber and setmCardNumber reach mCardNumber.
	 */
	private String mCardno; // 카드번호
	private String mAuthMesh; // AuthMesh
	private String mAuthSeq; // AuthSeq
	private String mCardNumber; // CardNumber

	public PersoCardInfo() {}

	private PersoCardInfo(Parcel in) {
		readFromParcel(in);
	}

	@SuppressWarnings("unused")
	private void readFromParcel(Parcel in) {
		// Twelve sequential reads matching writeToParcel. A new field must be added at the same
		// position in both methods, or every later field lands one slot off.
		mProductID = in.readString();
		mType = in.readString();
		mBrndClss = in.readString();
		mBankDiv = in.readString();
		mCommand = in.readString();
		mSeq = in.readString();
		mAgreeYn = in.readString();
		mCardType = in.readString();
		mCardno = in.readString();
		mAuthMesh = in.readString();
		mAuthSeq = in.readString();
		mCardNumber = in.readString();
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel out, int flags) {
		out.writeString(mProductID);
		out.writeString(mType);
		out.writeString(mBrndClss);
		out.writeString(mBankDiv);
		out.writeString(mCommand);
		out.writeString(mSeq);
		out.writeString(mAgreeYn);
		out.writeString(mCardType);
		out.writeString(mCardno);
		out.writeString(mAuthMesh);
		out.writeString(mAuthSeq);
		out.writeString(mCardNumber);
	}

	public static final Parcelable.Creator<PersoCardInfo> CREATOR = new Parcelable.Creator<PersoCardInfo>() {
		public PersoCardInfo createFromParcel(Parcel in) {
			return new PersoCardInfo(in);
		}

		public PersoCardInfo[] newArray(int size) {
			return new PersoCardInfo[size];
		}
	};

	public String getmProductID() {
		return mProductID;
	}

	public void setmProductID(String mProductID) {
		this.mProductID = mProductID;
	}

	public String getmType() {
		return mType;
	}

	public void setmType(String mType) {
		this.mType = mType;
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

	public String getmCommand() {
		return mCommand;
	}

	public void setmCommand(String mCommand) {
		this.mCommand = mCommand;
	}

	public String getmSeq() {
		return mSeq;
	}

	public void setmSeq(String mSeq) {
		this.mSeq = mSeq;
	}

	public String getmAgreeYn() {
		return mAgreeYn;
	}

	public void setmAgreeYn(String mAgreeYn) {
		this.mAgreeYn = mAgreeYn;
	}

	public String getmCardType() {
		return mCardType;
	}

	public void setmCardType(String _mCardType) {
		this.mCardType = _mCardType;
	}

	public String getmCardNo() {
		return mCardno;
	}

	public void setmCardNo(String _mCardNo) {
		this.mCardno = _mCardNo;
	}

	public String getmAuthMesh() {
		return mAuthMesh;
	}

	public void setmAuthMesh(String mAuthMesh) {
		this.mAuthMesh = mAuthMesh;
	}

	public String getmAuthSeq() {
		return mAuthSeq;
	}

	public void setmAuthSeq(String mAuthSeq) {
		this.mAuthSeq = mAuthSeq;
	}

	public String getmCardNumber() {
		return mCardNumber;
	}

	public void setmCardNumber(String mCardNumber) {
		this.mCardNumber = mCardNumber;
	}

	@Override
	public String toString() {
		// Lists the fields through their getters, ending with the card number from getmCardNo.
		return "PersoCardInfo [describeContents()=" + describeContents()
		           + ", getmProductID()=" + getmProductID()
		           + ", getmType()=" + getmType()
		           + ", getmBrndClss()=" + getmBrndClss()
		           + ", getmBankDiv()=" + getmBankDiv() + ", getmCommand()="
		           + getmCommand() + ", getmSeq()=" + getmSeq()
		           + ", getmAgreeYn()=" + getmAgreeYn()
		           + ", getmCardType()=" + getmCardType()
		           + ", getmCardNo()=" + getmCardNo() + "]";
	}
}
