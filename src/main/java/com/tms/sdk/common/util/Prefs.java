package com.tms.sdk.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * TMS SDK SharedPreferences
 */
public class Prefs {
	private final SharedPreferences prefs;

	public Prefs(Context context) {
		prefs = context.getSharedPreferences("tms_pref", Context.MODE_PRIVATE);
	}

	public String getString(String key) {
		return prefs.getString(key, "");
	}

	public void putString(String key, String value) {
		prefs.edit().putString(key, value).commit();
	}

	public int getInt(String key) {
		return getInt(key, 0);
	}

	public int getInt(String key, int defValue) {
		return prefs.getInt(key, defValue);
	}

	public void putInt(String key, int value) {
		prefs.edit().putInt(key, value).commit();
	}

	public long getLong(String key) {
		return prefs.getLong(key, 0);
	}

	public void putLong(String key, long value) {
		prefs.edit().putLong(key, value).commit();
	}
}
