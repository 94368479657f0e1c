/*
 * Holds one prepaid card transaction record as strings: card number, membership number, date,
 * time, class, branch, amount and balance. It flattens the record into an Android Parcel so it can
 * cross a Binder call. writeToParcel and readFromParcel must handle the eight fields in the same
 * order, since a Parcel carries no field names. CREATOR is the entry point the platform uses to
 * rebuild an instance through the private Parcel constructor, and the setters and getters only
 * assign and return, with no checks.
 */
package com.ixdedor.mobilecard.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/****
 * 선불카드 사용내역 객체
 * 
 */
public class PrepaidCardHistoryInfo implements Parcelable {
    /**
     * 선불카드번호
     */
    private String mPrepaidCardNo;
    
    /**
     * 회원번호
     */
    private String mMemberShipNo;
    
    /**
     * 거래일자
     */
    private String mTrnsDate;
    
    /**
     * 거래시간
     */
    private String mTrnsTime;
    
    /**
     * 거래구분
     */
    private String mTrnsClss;
    
    /**
     * 거래지점
     */
    private String mTrnsBranch;
    
    /**
     * 금액
     */
    private String mTrnsAmt;
    
    /**
     * 잔액
     */
    private String mTrnsBalance;
    
    /**
     * 기본컨스트럭터
     */
    public PrepaidCardHistoryInfo() {
	// Every field starts as an empty string, so a freshly built record never returns null; an
	// instance rebuilt from a Parcel can still hold null if the sender wrote null.
	mPrepaidCardNo = "";
	mMemberShipNo = "";
	mTrnsClss = "";
	mTrnsAmt = "";
	mTrnsDate = "";
	mTrnsTime = "";
	mTrnsBranch = "";
	mTrnsBalance = "";
    }

    private PrepaidCardHistoryInfo(Parcel in) {
	readFromParcel(in);
    }
    
    /**
     * Reads in the exact order writeToParcel writes (card number, membership number, class,
     * amount, date, time, branch, balance), which is not the declaration order; swapping any two
     * lines here or there would silently put one value into the other field.
     */
    private void readFromParcel(Parcel in) {
	mPrepaidCardNo   = in.readString();
	mMemberShipNo    = in.readString();
	mTrnsClss        = in.readString();
	mTrnsAmt         = in.readString();
	mTrnsDate        = in.readString();
	mTrnsTime        = in.readString();
	mTrnsBranch      = in.readString();
	mTrnsBalance     = in.readString();
    }
    /**
     * Lets the platform turn an incoming Parcel back into an instance and size arrays of this
     * type.
     */
    public static final Parcelable.Creator<PrepaidCardHistoryInfo> CREATOR
    = new Parcelable.Creator<PrepaidCardHistoryInfo>() {
        public PrepaidCardHistoryInfo createFromParcel(Parcel in) {
            return new PrepaidCardHistoryInfo(in);
        }

        public PrepaidCardHistoryInfo[] newArray(int size) {
            return new PrepaidCardHistoryInfo[size];
        }
    };
    
    /**
     * Returns 0 because no field holds a file descriptor.
     */
    public int describeContents() {
	return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
	out.writeString(mPrepaidCardNo);
	out.writeString(mMemberShipNo);
	out.writeString(mTrnsClss);
	out.writeString(mTrnsAmt);
	out.writeString(mTrnsDate);
	out.writeString(mTrnsTime);
	out.writeString(mTrnsBranch);
	out.writeString(mTrnsBalance);
    }
    
    public String getPrepaidCardNo() {
        return mPrepaidCardNo;
    }

    public void setPrepaidCardNo(String _strPrepaidCardNo) {
	mPrepaidCardNo = _strPrepaidCardNo;
    }

    public String getMemberShipNo() {
	return mMemberShipNo;
    }

    public void setMemberShipNo(String _strMemberShipNo) {
	mMemberShipNo = _strMemberShipNo;
    }

    public String getTrnsClss() {
	return mTrnsClss;
    }

    public void setTrnsClss(String _strTrnsClss) {
	mTrnsClss = _strTrnsClss;
    }

    public String getTrnsAmt() {
	return mTrnsAmt;
    }

    public void setTrnsAmt(String _strTrnsAmt) {
	mTrnsAmt = _strTrnsAmt;
    }

    public String getTrnsDate() {
	return mTrnsDate;
    }

    public void setTrnsDate(String _strTrnsDate) {
	mTrnsDate = _strTrnsDate;
    }

    public String getTrnsTime() {
	return mTrnsTime;
    }

    public void setTrnsTime(String _strTrnsTime) {
	mTrnsTime = _strTrnsTime;
    }

    public String getTrnsBranch() {
	return mTrnsBranch;
    }

    public void setTrnsBranch(String _strTrnsBranch) {
	mTrnsBranch = _strTrnsBranch;
    }

    public String getTrnsBalance() {
	return mTrnsBalance;
    }

    public void setTrnsBalance(String _strTrnsBalance) {
	mTrnsBalance = _strTrnsBalance;
    }
    
    @Override
    public String toString() {
	// Labels are fixed text, not derived from the getters after them, so read a logged line by
	// position: the second value is the transaction class, the third the membership number and the
	// fourth the card number.
	return "PrepaidCardHistoryInfo::toString() " +
			"[" +
			"describeContents()="+describeContents()+", " +
			"getmBankDiv()="+getTrnsClss()+", "+
			"getmBrndClss()="+getMemberShipNo()+", "+
			"getmCardId()="+getPrepaidCardNo()+", "+
			"getTrnsDate()="+getTrnsDate()+", "+
			"getTrnsAmt()="+getTrnsAmt()+", "+
			"getTrnsTime()="+getTrnsTime()+", "+
			"getTrnsBranch()="+getTrnsBranch()+", "+
			"getTrnsBalance()="+getTrnsBalance()+""+
			"]";
    }
}
