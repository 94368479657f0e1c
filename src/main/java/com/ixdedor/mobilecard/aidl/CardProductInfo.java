/*
 * Carries one card product across an AIDL boundary as a Parcelable: its number, name, brand,
 * issuer code and issuer name, card type and number, the names of its supported brands, two URLs
 * and a description. writeToParcel sends all thirteen strings in one fixed sequence. CREATOR
 * rebuilds an instance through the private constructor, whose readFromParcel reads the strings
 * back in that same sequence. That sequence, not the order of the field declarations, is the
 * format both ends share, so the two methods must change together.
 */
package com.ixdedor.mobilecard.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 카드 발급 정보를 담기 위한
 */
public class CardProductInfo implements Parcelable {

	/**
	 * Android finds this static field by name to unparcel the class. createFromParcel hands off to
	 * the private constructor, and newArray only allocates an array of nulls.
	 */
	public static final Parcelable.Creator<CardProductInfo> CREATOR = new Parcelable.Creator<CardProductInfo>() {
		@Override
		public CardProductInfo createFromParcel(Parcel in) {
			return new CardProductInfo(in);
		}

		@Override
		public CardProductInfo[] newArray(int size) {
			return new CardProductInfo[size];
		}
	};

	// 카드 상품 번호
	private String mProductNo;

	// 카드 상품명
	private String mCardProductName;

	// 브랜드 번호
	private String mBrndClss;

	// 발급처
	private String mBankDiv;

	// 카드 타입
	private String mCardType;

	// 카드번호
	private String mCardNo;

	// 지원 브랜드 - BC
	private String mSupportCardNameBC;

	// 지원 브랜드 - MASTER
	private String mSupportCardNameMASTER;

	// 지원 브랜드 - VISA
	private String mSupportCardNameVISA;

	// 카드 이미지 URL
	private String mCardImgUrl;

	// 카드 혜택 URL
	private String mCardBenefitUrl;

	// 상품 설명
	private String mProductDesc;

	// 발급처 명
	private String mBankName;

	/**
	 * Every field starts as null until a setter fills it.
	 */
	public CardProductInfo() {

	}

	private CardProductInfo(Parcel in) {
		readFromParcel(in);
	}

	/**
	 * The read order differs from the declaration order. The URLs and description come right after
	 * the name, followed by brand, issuer code, issuer name, card type, card number and the three
	 * supported brand names. Only this order matches writeToParcel.
	 */
	private void readFromParcel(Parcel in) {
		mProductNo = in.readString(); // 카드 상품번호
		mCardProductName = in.readString(); // 카드 상품명
		mCardImgUrl = in.readString(); // 카드 이미지 URL
		mCardBenefitUrl = in.readString(); // 카드 혜택 URL
		mProductDesc = in.readString(); // 상품 설명
		mBrndClss = in.readString(); // 브랜드 번호
		mBankDiv = in.readString(); // 발급처
		mBankName = in.readString(); // 발급처 명
		mCardType = in.readString(); // 카드 타입
		mCardNo = in.readString();
		mSupportCardNameBC = in.readString();
		mSupportCardNameMASTER = in.readString();
		mSupportCardNameVISA = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(mProductNo);
		out.writeString(mCardProductName);
		out.writeString(mCardImgUrl);
		out.writeString(mCardBenefitUrl);
		out.writeString(mProductDesc);
		out.writeString(mBrndClss);
		out.writeString(mBankDiv);
		out.writeString(mBankName);
		out.writeString(mCardType);
		out.writeString(mCardNo);
		out.writeString(mSupportCardNameBC);
		out.writeString(mSupportCardNameMASTER);
		out.writeString(mSupportCardNameVISA);
	}

	public String getmProductNo() {
		return mProductNo;
	}

	public void setmProductNo(String mProductNo) {
		this.mProductNo = mProductNo;
	}

	public String getmCardProductName() {
		return mCardProductName;
	}

	public void setmCardProductName(String mCardProductName) {
		this.mCardProductName = mCardProductName;
	}

	public String getmBrndClss() {
		return mBrndClss;
	}

	public void setmBrndClss(String BrndClss) {
		this.mBrndClss = BrndClss;
	}


	public String getmBankDiv() {
		return this.mBankDiv;
	}

	public void setmBankDiv(String BankDiv) {
		this.mBankDiv = BankDiv;
	}

	public String getmCardType() {
		return this.mCardType;
	}

	public void setmCardType(String _strCardType) {
		this.mCardType = _strCardType;
	}

	public String getmCardNo() {
		return this.mCardNo;
	}

	public void setmCardNo(String _strCardNo) {
		this.mCardNo = _strCardNo;
	}

	public String getmSupportCardNameBC() {
		return this.mSupportCardNameBC;
	}

	public void setmSupportCardNameBC(String _strSupportCardNameBC) {
		this.mSupportCardNameBC = _strSupportCardNameBC;
	}

	public String getmSupportCardNameMASTER() {
		return this.mSupportCardNameMASTER;
	}

	public void setmSupportCardNameMASTER(String _strSupportCardNameMASTER) {
		this.mSupportCardNameMASTER = _strSupportCardNameMASTER;
	}

	public String getmSupportCardNameVISA() {
		return this.mSupportCardNameVISA;
	}

	public void setmSupportCardNameVISA(String _strSupportCardNameVISA) {
		this.mSupportCardNameVISA = _strSupportCardNameVISA;
	}

	public String getmCardImgUrl() {
		return mCardImgUrl;
	}

	public void setmCardImgUrl(String mCardImgUrl) {
		this.mCardImgUrl = mCardImgUrl;
	}

	public String getmCardBenefitUrl() {
		return mCardBenefitUrl;
	}

	public void setmCardBenefitUrl(String mCardBenefitUrl) {
		this.mCardBenefitUrl = mCardBenefitUrl;
	}

	public String getmProductDesc() {
		return mProductDesc;
	}

	public void setmProductDesc(String mProductDesc) {
		this.mProductDesc = mProductDesc;
	}

	public String getmBankName() {
		return mBankName;
	}

	public void setmBankName(String mBankName) {
		this.mBankName = mBankName;
	}
	@Override
	public String toString() {
		return "CardProductInfo [describeContents()=" + describeContents()
				+ ", getmBrand()=" + getmBrndClss() + ", getmCardProductName()="
				+ getmCardProductName() + ", getmIssuerID()=" + getmBankDiv()
				+ ", getmProductNo()=" + getmProductNo() + ", getmCardNo()="	+
							getmCardNo() + ", getmCardType()=" + getmCardType() +
					", getmSupportCardNameBC()=" + getmSupportCardNameBC() +
				", getmSupportCardNameMASTER()=" + getmSupportCardNameMASTER() +
					", getmSupportCardNameVISA()=" + getmSupportCardNameVISA() + "]";
	}

}
