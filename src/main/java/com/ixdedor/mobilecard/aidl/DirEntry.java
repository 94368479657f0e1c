/*
 * Carries one directory entry across processes as a Parcelable: an application identifier with its
 * priority, its label and an NFC flag. The flag is held as the int 1 or 0 so it can be written
 * with writeInt, and the boolean getter and setter translate to and from that int. writeToParcel
 * and readFromParcel share the sequence identifier, priority, label, flag.
 */
package com.ixdedor.mobilecard.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * PSE 디렉토리 정보 조회시 엔트리 정보를 담기 위한
 */
public class DirEntry implements Parcelable
{
	private static final int TRUE = 1;
	private static final int FALSE = 0;

	// Application Dedicated File Name
	private String mAID;

    // Application Dedicated File 의 우선 순위
	private int mPriority;

    // Application Dedicated File 의 Label
	private String mApplicationLabel;

    // 1: AID가 NFC용 AID라는 것을 나타냄, 0:NFC용 AID가 아님, default = 0
	private int mIsNMCard;

	public static final Parcelable.Creator<DirEntry> CREATOR = new Parcelable.Creator<DirEntry>()
	{
		@Override
		public DirEntry createFromParcel(Parcel in)
		{
			return new DirEntry(in);
		}

		@Override
		public DirEntry[] newArray(int size)
		{
			return new DirEntry[size];
		}
	};

	public DirEntry()
	{

	}

	private DirEntry(Parcel in)
	{
		readFromParcel(in);
	}

	/**
	 * Must mirror writeToParcel exactly: string, int, string, int.
	 */
	private void readFromParcel(Parcel in)
	{   	
		mAID = in.readString();
		mPriority = in.readInt();
		mApplicationLabel = in.readString();
		mIsNMCard = in.readInt();
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags)
	{
		out.writeString(mAID);
		out.writeInt(mPriority);
		out.writeString(mApplicationLabel);
		out.writeInt(mIsNMCard);
	}

	public String getmAID()
	{
		return mAID;
	}

	public void setmAID(String mAID)
	{
		this.mAID = mAID;
	}

	public int getmPriority()
	{
		return mPriority;
	}

	public void setmPriority(int mPriority)
	{
		this.mPriority = mPriority;
	}

	public String getmApplicationLabel()
	{
		return mApplicationLabel;
	}

	public void setmApplicationLabel(String mApplicationLabel)
	{
		this.mApplicationLabel = mApplicationLabel;
	}

	public boolean getmIsNMCard()
	{
		// Only an exact 1 gives true. Any other int, including one read from a parcel such as 2 or
		// -1, gives false.
		return mIsNMCard == TRUE ? true: false;
	}

	public void setmIsNMCard(boolean m_IsNMCard)
	{
		// Maps true to 1 and false to 0, so a value set here always round-trips through the
		// parcel.
		if(m_IsNMCard)
			this.mIsNMCard = TRUE;
		else
			this.mIsNMCard = FALSE;
	}

	@Override
	public String toString() {
		return "DirEntry [describeContents()=" + describeContents()
				+ ", getmAID()=" + getmAID() + ", getmApplicationLabel()="
				+ getmApplicationLabel() + ", getmIsNMCard()=" + getmIsNMCard()
				+ ", getmPriority()=" + getmPriority() + "]";
	}
}
