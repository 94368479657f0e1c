/*
 * Holds a slot number and slot lifecycle as ints, plus card id, brand name, issuer code, card
 * name, description and issuer name as strings, and moves them across processes as a Parcelable.
 * writeToParcel sends the lifecycle first, then the slot number, then the six strings.
 * readFromParcel, reached through CREATOR and the private constructor, reads them back in that
 * order. toString renders the fields for logging.
 */
package com.ixdedor.mobilecard.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * PSE 디렉토리 정보 조회 요청 후 응답되는 카드 정보를 담기 위한
 */
public class DirDefaultInfo implements Parcelable {

	private static final int TRUE = 1;
	private static final int FALSE = 0;
	
	private int mSlotNumber;
	
	private int mSlotLifecycle;
	
	private String mCardId;
	
	private String mBrndName;
	
	private String mBankDiv;
	
	private String mCardName;
	
	private String mDescription;
	
	// 카드 발급사 명
	private String mBankName;

    private String mSimpleCardNo;
	
	/**
	 * Android finds this static field by name to unparcel the class. newArray only allocates an
	 * array of nulls.
	 */
	public static final Parcelable.Creator<DirDefaultInfo> CREATOR = new Parcelable.Creator<DirDefaultInfo>()
	{
		@Override
		public DirDefaultInfo createFromParcel(Parcel in)
		{
			return new DirDefaultInfo(in);
		}
		
		@Override
		public DirDefaultInfo[] newArray(int size)
		{
			return new DirDefaultInfo[size];
		}
	};

	public DirDefaultInfo()
	{
		
	}
	
	private DirDefaultInfo(Parcel in)
	{
		readFromParcel(in);
	}

	private void readFromParcel(Parcel in)
	{
		// Lifecycle is read before slot number, the reverse of the declaration order, because
		// writeToParcel writes them that way. Swapping only one side would silently exchange the
		// two values, since both are plain ints.
		mSlotLifecycle = in.readInt();    	
		mSlotNumber = in.readInt();    	
		mCardId = in.readString();
		mBrndName = in.readString();
		mBankDiv = in.readString();
		mCardName = in.readString();
		mDescription = in.readString();
		mBankName = in.readString();
	}

	/**
	 * Zero means no file descriptors are written; the parcel holds only ints and strings.
	 */
	public int describeContents()
	{
		return 0;
	}
	
	public void writeToParcel(Parcel out, int flags)
	{
		out.writeInt(mSlotLifecycle);
		out.writeInt(mSlotNumber);
		out.writeString(mCardId);
		out.writeString(mBrndName);
		out.writeString(mBankDiv);
		out.writeString(mCardName);
		out.writeString(mDescription);
		out.writeString(mBankName);
	}
	
	public int getmSlotNumber()
	{
		return mSlotNumber;
	}

	public void setmSlotNumber(int mSlotNumber)
	{
		this.mSlotNumber = mSlotNumber;
	}

	public int getmSlotLifecycle()
	{
		return mSlotLifecycle;
	}

	public void setmSlotLifecycle(int mSlotLifecycle)
	{
		this.mSlotLifecycle = mSlotLifecycle;
	}

	public String getmCardId()
	{
		return mCardId;
	}

	public void setmCardId(String mCardId)
	{
		this.mCardId = mCardId;
	}
	
	public String getmBrndName()
	{
		return mBrndName;
	}

	public void setmBrndName(String mBrndName)
	{
		this.mBrndName = mBrndName;
	}
	
	public String getmBankDiv() {
		return mBankDiv;
	}

	public void setmBankDiv(String mBankDiv) {
		this.mBankDiv = mBankDiv;
	}

	public String getmCardName()
	{
		return mCardName;
	}

	public void setmCardName(String mCardName)
	{
		this.mCardName = mCardName;
	}

	public String getmDescription()
	{
		return mDescription;
	}

	public void setmDescription(String mDescription)
	{
		this.mDescription = mDescription;
	}
	
	public String getmBankName() {
		return mBankName;
	}

	public void setmBankName(String mBankName) {
		this.mBankName = mBankName;
	}

	public String getmSimpleCardNo() { return mSimpleCardNo; }

	public void setmSimpleCardNo(String mSimpleCardNo) { this.mSimpleCardNo = mSimpleCardNo; }

	@Override
	public String toString() {
		return "DirDefaultInfo [mSlotNumber=" + mSlotNumber
				+ ", mSlotLifecycle=" + mSlotLifecycle + ", mCardId=" + mCardId
				+ ", mBrndName=" + mBrndName + ", mBankDiv=" + mBankDiv
				+ ", mCardName=" + mCardName + ", mDescription=" + mDescription
				+ ", mBankName=" + mBankName + ", mSimpleCardNo=" + mSimpleCardNo + "]";
	}
	
}
