/*
 * Holds transaction data for one payment request and moves it through a Parcel: a final-auth flag,
 * amount, date, type, time, country and currency codes, and terminal id. writeToParcel writes the
 * flag int, amount, date, the type int, then time, country, currency and terminal id, and
 * readFromParcel reads in exactly that sequence. Instances made with the public constructor start
 * with empty strings and ints of 0. A parcel that carried null strings restores them as null. The
 * flag is kept as the int constants TRUE and FALSE and exposed as a boolean or as a byte.
 */
package com.ixdedor.mobilecard.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public class PDOLData implements Parcelable {
	
	/**
	 * Holds TRUE (1) or FALSE (0) when set through setmIsFinalAuth; values read from a parcel are
	 * not range-checked.
	 */
	private int mIsFinalAuth = 0;
	private String mAmount = "";
	private String mTransactionDate  = "";
	private int mTransactionType = 0;
	private String mTransactionTime = "";	
	private String mTrCountryCode = "";
	private String mTrCurrencyCode  = "";
	private String mTerminalId = "";
	
	private static final int FALSE  = 0;
	private static final int TRUE  = 1;
	
		public PDOLData(){}
		
		private PDOLData(Parcel in){
			readFromParcel(in);
		}
		
		@SuppressWarnings("unused")
		private void readFromParcel(Parcel in){
			// Int and string reads must keep writeToParcel's interleaving; reading the type int at
			// the wrong position would consume string data instead.
			mIsFinalAuth = in.readInt();
			mAmount  = in.readString();
			mTransactionDate = in.readString();
			mTransactionType  = in.readInt();
			mTransactionTime  = in.readString();
			mTrCountryCode = in.readString();
			mTrCurrencyCode  = in.readString();
			mTerminalId = in.readString();
		}
		
		public int describeContents() {
			return 0;
		}

		public void writeToParcel(Parcel out, int flags) {
			
			out.writeInt(mIsFinalAuth);
			out.writeString(mAmount);
			out.writeString(mTransactionDate);
			out.writeInt(mTransactionType);
			out.writeString(mTransactionTime);
			
			out.writeString(mTrCountryCode);
			out.writeString(mTrCurrencyCode);
			out.writeString(mTerminalId);
			
		}
		
		public static final Parcelable.Creator<PDOLData> CREATOR = 
				new Parcelable.Creator<PDOLData>() {
					public PDOLData createFromParcel(Parcel in) {
						return new PDOLData(in);
					}

					public PDOLData[] newArray(int size) {
						return new PDOLData[size];
					}
			};

		public boolean getmIsFinalAuth() {
			if(mIsFinalAuth == TRUE)
			return true;
			else return false;
		}
		
		/**
		 * Maps the flag to a single byte: 0x04 when it equals TRUE, and 0x00 for any other stored
		 * value, including ints other than 0 or 1 that came from a parcel.
		 */
		public byte getmIsFinalAuthToByte(){
			if(mIsFinalAuth == TRUE)
			return (byte)0x04;
			else return (byte)0x00;
		}
		

		public void setmIsFinalAuth(boolean mIsFinalAuth) {
			if(mIsFinalAuth){
				this.mIsFinalAuth = TRUE;
			}
			else{
				this.mIsFinalAuth = FALSE;
			}
		}

		public String getmAmount() {
			return mAmount;
		}

		public void setmAmount(String mAmount) {
			this.mAmount = mAmount;
		}

		public String getmTransactionDate() {
			return mTransactionDate;
		}

		public void setmTransactionDate(String mTransactionDate) {
			this.mTransactionDate = mTransactionDate;
		}

		public int getmTransactionType() {
			return mTransactionType;
		}

		public void setmTransactionType(int mTransactionType) {
			this.mTransactionType = mTransactionType;
		}

		public String getmTransactionTime() {
			return mTransactionTime;
		}

		public void setmTransactionTime(String mTransactionTime) {
			this.mTransactionTime = mTransactionTime;
		}

		public String getmTrCountryCode() {
			return mTrCountryCode;
		}

		public void setmTrCountryCode(String mTrCountryCode) {
			this.mTrCountryCode = mTrCountryCode;
		}

		public String getmTrCurrencyCode() {
			return mTrCurrencyCode;
		}

		public void setmTrCurrencyCode(String mTrCurrencyCode) {
			this.mTrCurrencyCode = mTrCurrencyCode;
		}

		public String getmTerminalId() {
			return mTerminalId;
		}

		public void setmTerminalId(String mTerminalId) {
			this.mTerminalId = mTerminalId;
		}

		@Override
		public String toString() {
			// Builds the text from the getters, so the flag appears both as a boolean and as a
			// byte value.
			return "PDOLData [describeContents()=" + describeContents()
			           + ", getmAmount()=" + getmAmount() + ", getmIsFinalAuth()="
			           + getmIsFinalAuth() + ", getmIsFinalAuthToByte()="
			           + getmIsFinalAuthToByte() + ", getmTerminalId()="
			           + getmTerminalId() + ", getmTrCountryCode()="
			           + getmTrCountryCode() + ", getmTrCurrencyCode()="
			           + getmTrCurrencyCode() + ", getmTransactionDate()="
			           + getmTransactionDate() + ", getmTransactionTime()="
			           + getmTransactionTime() + ", getmTransactionType()="
			           + getmTransactionType() + "]";
		}
		
	
}
