/*
 * Holds the details of a card issued to a slot as strings: expiry date, card number, holder name,
 * sequence number, CVC, issuer ID, membership card number and PIN. It is flattened into an Android
 * Parcel for a Binder call, and the private Parcel constructor plus CREATOR rebuild it. The write
 * and read methods must keep the same field order. Accessors only assign and return.
 */
package com.ixdedor.mobilecard.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/****
 * 슬롯에 발급된 카드의 정보를 담는 객체
 * 
 */
public class SlotCardInfo implements Parcelable {
    /**
     * 유효기간
     */
    private String mExpireDate;
    
    /**
     * 카드번호
     */
    private String mPAN;
    
    /**
     * 카드소유자 이름
     */
    private String mCardHoldrName;

    /**
     * 카드번호순번
     */
    private String mPANSeqNo;
    
    /**
     * CVC
     */
    private String mCVC;

    /**
     * 발급기관
     */
    private String mIssuerID;    
    
    /**
     * 멤버쉽카드번호
     */
    private String mMemberShipCardNumber;
    
    /**
     * PIN 번호
     */
    private String mPinNo;
    
    /**
     * All fields start as null until they are set or read from a Parcel.
     */
    public SlotCardInfo() {}

    private SlotCardInfo(Parcel in) {
	readFromParcel(in);
    }
    
    /**
     * The order is expiry, holder name, card number, then the rest, which differs from the
     * declaration order; writeToParcel uses the same order, and both must change together or
     * values land in the wrong fields.
     */
    private void readFromParcel(Parcel in) {
	mExpireDate            = in.readString();
	mCardHoldrName         = in.readString();
	mPAN                   = in.readString();
	mPANSeqNo              = in.readString();
	mCVC                   = in.readString();
	mIssuerID              = in.readString();
	mMemberShipCardNumber  = in.readString();
	mPinNo                 = in.readString();
    }
    
    /**
     * Lets the platform rebuild instances and typed arrays from a Parcel.
     */
    public static final Parcelable.Creator<SlotCardInfo> CREATOR
    = new Parcelable.Creator<SlotCardInfo>() {
        public SlotCardInfo createFromParcel(Parcel in) {
            return new SlotCardInfo(in);
        }

        public SlotCardInfo[] newArray(int size) {
            return new SlotCardInfo[size];
        }
    };

    public int describeContents() {
	return 0;
    }

    /**
     * Null fields are written as null strings and read back as null; the flags argument is not
     * used.
     */
    public void writeToParcel(Parcel out, int flags) {
	out.writeString(mExpireDate);
	out.writeString(mCardHoldrName);
	out.writeString(mPAN);
	out.writeString(mPANSeqNo);
	out.writeString(mCVC);
	out.writeString(mIssuerID);
	out.writeString(mMemberShipCardNumber);
	out.writeString(mPinNo);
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

    public String getmCardHoldrName() {
        return mCardHoldrName;
    }
    
    public void setmCardHoldrName(String mCardHoldrName) {
	this.mCardHoldrName = mCardHoldrName;
    }

    public String getmPANSeqNo() {
	return mPANSeqNo;
    }
    
    public void setmPANSeqNo(String mPANSeqNo) {
	this.mPANSeqNo = mPANSeqNo;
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
    
    public String getmMemberShipCardNumber() {
	return mMemberShipCardNumber;
    }

    public void setmMemberShipCardNumber(String _strMemberShipCardNumber) {
	mMemberShipCardNumber = _strMemberShipCardNumber;
    }
    
    public String getmPinNo() {
	return mPinNo;
    }

    public void setmPinNo(String mPinNo) {
	this.mPinNo = mPinNo;
    }
    
    @Override
    public String toString() {
	// Lists the card number first, in an order different from the Parcel order, and prints every
	// field, including CVC and PIN, as stored, with null shown as "null".
	return "SlotCardInfo [mPAN=" + mPAN + ", mExpireDate=" + mExpireDate
		+ ", mCardHoldrName=" + mCardHoldrName + ", mPANSeqNo="
		+ mPANSeqNo + ", mCVC=" + mCVC + ", mIssuerID=" + mIssuerID
		+ ", mMemberShipCardNumber=" + mMemberShipCardNumber
		+ ", mPinNo=" + mPinNo + "]";
    }
}
