/*
 * Carries one card slot's directory entry across an Android Parcel, such as an AIDL call; the
 * entry holds the slot number, main-slot flag, card type, lifecycle, and card and issuer strings.
 * writeToParcel emits four ints and then six strings in a fixed order. readFromParcel, reached
 * through CREATOR and the private Parcel constructor, reads them back in that same order. The two
 * lists must change together, or every later field shifts. The main-slot flag is held as an int so
 * it can travel with writeInt, and the boolean accessors convert it at the edge.
 */
package com.ixdedor.mobilecard.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel선언을 위한 클래스
 *
 */
public class DirInfo implements Parcelable {

	private int mSlotNumber;
	/**
	 * Stored as 1 for true and 0 otherwise; setmIsMainSlot writes only these two values, but a
	 * value read from a parcel is taken as is.
	 */
	private int mIsMainSlot;
	private int mCardType;
	
	private int mSlotLifecycle;
    
	private String mCardId;		// 카드 ID
	private String mBrndClss;		// 브랜드 구분 코드
	private String mBankDiv;		// 발급사 코드
	private String mCardName;	// 카드 이름
	private String mDescription;	// 카드 종류
	private String mBankName;	// 발급사 명
	private String mCardSimpleNo; // 카드 PAN 명
	
	private static final int FALSE  = 0;
	private static final int TRUE  = 1;
	
	public DirInfo(){}

	private DirInfo(Parcel in){
		readFromParcel(in);
	}	
	
	@SuppressWarnings("unused")
	private void readFromParcel(Parcel in){
		
		// Reads must mirror writeToParcel exactly: first the ints (main slot, card type,
		// lifecycle, slot number), then the six strings. A Parcel carries no field names, so a
		// mismatch silently assigns values to the wrong fields.
		mIsMainSlot = in.readInt();
		mCardType = in.readInt();
		
		mSlotLifecycle = in.readInt();
		mSlotNumber = in.readInt();
		
		mCardId = in.readString();
		mBrndClss = in.readString();
		mBankDiv = in.readString();
		
		mCardName = in.readString();
		mDescription = in.readString();
		mBankName = in.readString();
	}
	
	/**
	 * Returns 0 because the parcel holds only ints and strings and no file descriptors.
	 */
	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel out, int flags) {
		
		out.writeInt(mIsMainSlot);
		out.writeInt(mCardType);
		
		out.writeInt(mSlotLifecycle);
		out.writeInt(mSlotNumber);
		
		out.writeString(mCardId);
		out.writeString(mBrndClss);
		out.writeString(mBankDiv);
		
		out.writeString(mCardName);
		out.writeString(mDescription);
		out.writeString(mBankName);
	}

	public static final Parcelable.Creator<DirInfo> CREATOR = 
		new Parcelable.Creator<DirInfo>() {
			public DirInfo createFromParcel(Parcel in) {
				return new DirInfo(in);
			}

			public DirInfo[] newArray(int size) {
				return new DirInfo[size];
			}
	};	
	
	public boolean getmIsMainSlot() {
		// Only exactly 1 counts as true, so a parcel carrying 2 or -1 yields false.
		if(mIsMainSlot == 1){
			return true;
		}
		else return false;
	}

	public void setmIsMainSlot(boolean mIsMainSlot) {
		if(mIsMainSlot){
			this.mIsMainSlot = 1;
		}
		else{
			this.mIsMainSlot = 0;
		}
	}

	public int getmSlotNumber() {
		return mSlotNumber;
	}

	public void setmSlotNumber(int mSlotNumber) {
		this.mSlotNumber = mSlotNumber;
	}
	
	public int getmCardType() {
		return mCardType;
	}
	
	public void setmCardType(int mCardType) {
		this.mCardType = mCardType;
	}	
	
	public int getmSlotLifecycle() {
		return mSlotLifecycle;
	}

	public void setmSlotLifecycle(int mSlotLifecycle) {
		this.mSlotLifecycle = mSlotLifecycle;
	}
		
	public String getmCardId() {
		return mCardId;
	}

	public void setmCardId(String mCardId) {
		this.mCardId = mCardId;
	}	
	
	public String getmBrndClss() {
		return mBrndClss;
	}

	public void setmBrndClss(String BrndClss) {
		this.mBrndClss = BrndClss;
	}	
	
	public String getmBankDiv() {
		return mBankDiv;
	}

	public void setmBankDiv(String BankDiv) {
		this.mBankDiv = BankDiv;
	}	
		
	public String getmCardName() {
		return mCardName;
	}

	public void setmCardName(String mCardName) {
		this.mCardName = mCardName;
	}

	public String getmDescription() {
		return mDescription;
	}

	public void setmDescription(String mDescription) {
		this.mDescription = mDescription;
	}	
	
	public String getmBankName() {
		return mBankName;
	}

	public void setmBankName(String mBankName) {
		this.mBankName = mBankName;
	}
	
	public String getmCardSimpleNo() {
		return mCardSimpleNo;
	}

	public void setmCardSimpleNo(String mCardSimpleNo) {
		this.mCardSimpleNo = mCardSimpleNo;
	}
	
	@Override
	public String toString() {
		return "DirInfo [mSlotNumber=" + mSlotNumber + ", mIsMainSlot=" + mIsMainSlot + ", mCardType=" + mCardType 
				+ ", mSlotLifecycle=" + mSlotLifecycle + ", mCardId=" + mCardId + ", mBrndClss=" + mBrndClss + ", mBankDiv=" + mBankDiv
				+ ", mCardName=" + mCardName + ", mDescription=" + mDescription + ", mBankName=" + mBankName + ", mCardSimpleNo=" + mCardSimpleNo + "]";
	}
	
	
	
	
	
	


}
