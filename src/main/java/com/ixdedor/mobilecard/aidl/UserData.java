package com.ixdedor.mobilecard.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 모바일 카드 사용자 데이터 (getNMUserData 결과) encapsulation class
 */
public class UserData implements Parcelable {

	private String mUserData;

	public UserData() {
	}

	private UserData(Parcel in) {
		mUserData = in.readString();
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel out, int flags) {
		out.writeString(mUserData);
	}

	public static final Parcelable.Creator<UserData> CREATOR = new Parcelable.Creator<UserData>() {
		@Override
		public UserData createFromParcel(Parcel in) {
			return new UserData(in);
		}

		@Override
		public UserData[] newArray(int size) {
			return new UserData[size];
		}
	};
}
