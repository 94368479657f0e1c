package com.bridalia.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SDK 설정값 저장 (SharedPreferences)
 */
public class SpManager {

	private static final String PREF_NAME = "com.bridalia.sdk";

	private static SharedPreferences getPref(Context context) {
		return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
	}

	public static String getString(Context context, String key) {
		return getPref(context).getString(key, "");
	}

	public static void setString(Context context, String key, String value) {
		getPref(context).edit().putString(key, value).apply();
	}
}
