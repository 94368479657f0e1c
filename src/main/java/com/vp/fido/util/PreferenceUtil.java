package com.vp.fido.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * FIDO 클라이언트 설정값 ("fido" 환경설정)
 */
public class PreferenceUtil {
	private static final String PREF_NAME = "fido";

	private final SharedPreferences mPref;

	public PreferenceUtil(Context context) {
		mPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
	}

	public boolean isFirstExeInitFinished() {
		return mPref.getBoolean("first_exe_init_finished", false);
	}

	public void setFirstExeInitFinished(boolean finished) {
		mPref.edit().putBoolean("first_exe_init_finished", finished).commit();
	}

	public void setFirstExe(boolean firstExe) {
		mPref.edit().putBoolean("first_exe", firstExe).commit();
	}

	public String getUserID() {
		return mPref.getString("user_id", null);
	}

	public void setUserID(String userID) {
		mPref.edit().putString("user_id", userID).commit();
	}
}
