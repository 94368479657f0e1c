/*
 * Holds USIM identifiers as strings: phone number, ICCID, model name, CSN and CIN. It is flattened
 * into a Parcel for a Binder call in declaration order and rebuilt through CREATOR and the private
 * Parcel constructor. readFromParcel and writeToParcel must list the five fields in the same
 * order. Accessors only assign and return, and a new instance has every field null.
 */
package com.ixdedor.mobilecard.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/****
 * USIM 카드 정보 객체
 * 
 */
public class UsimInfo implements Parcelable {
    /**
     * USIM 번호
     */
    private String mPhoneNumber;
    
    /**
     * ICCID
     */
    private String mICCID;
    
    /***
     * USIM 모델명
     */
    private String mUsimModel;

    /**
     * CSN
     */
    private String mCSN;
    
    /**
     * CIN
     */
    private String mCIN;

    /**
     * 생성자
     */
    public UsimInfo() {}

    private UsimInfo(Parcel in) {
	readFromParcel(in);
    }
    
    /**
     * The order is phone number, ICCID, model, CSN, CIN, the same as writeToParcel; inserting a
     * field in only one of the two methods shifts every later value.
     */
    private void readFromParcel(Parcel in) {
	mPhoneNumber  = in.readString();
	mICCID        = in.readString();
	mUsimModel    = in.readString();
	mCSN          = in.readString();
	mCIN          = in.readString();
    }
    
    public static final Parcelable.Creator<UsimInfo> CREATOR
    = new Parcelable.Creator<UsimInfo>() {
        public UsimInfo createFromParcel(Parcel in) {
            return new UsimInfo(in);
        }

        public UsimInfo[] newArray(int size) {
            return new UsimInfo[size];
        }
    };

    public int describeContents() {
	return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
	out.writeString(mPhoneNumber);
	out.writeString(mICCID);
	out.writeString(mUsimModel);
	out.writeString(mCSN);
	out.writeString(mCIN);
    }

    public String getmPhoneNumber() {
        return mPhoneNumber;
    }

    public void setmPhoneNumber(String mPhoneNumber) {
        this.mPhoneNumber = mPhoneNumber;
    }

    public String getmICCID() {
        return mICCID;
    }

    public void setmICCID(String mICCID) {
        this.mICCID = mICCID;
    }

    public String getmUsimModel() {
        return mUsimModel;
    }

    public void setmUsimModel(String mUsimModel) {
        this.mUsimModel = mUsimModel;
    }
    
    public String getmCSN() {
	return mCSN;
    }
    
    public void setmCSN(String mCSN) {
	this.mCSN = mCSN;
    }

    public String getmCIN() {
	return mCIN;
    }

    public void setmCIN(String mCIN) {
	this.mCIN = mCIN;
    }

    @Override
    public String toString() {
	// Includes describeContents, which always returns 0 here, and prints the fields in
	// alphabetical order of getter name rather than in Parcel order.
	return "UsimInfo " +
	 		"[" +
	 		"describeContents()="+describeContents()+", " +
	 		"getmCIN()="+getmCIN()+", "+
	 		"getmCSN()="+getmCSN()+", "+
	 		"getmICCID()="+getmICCID()+", "+
	 		"getmPhoneNumber()="+getmPhoneNumber()+", "+
	 		"getmUsimModel()="+getmUsimModel()+""+
	 		"]";
    }
}
