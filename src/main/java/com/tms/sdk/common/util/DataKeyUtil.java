package com.tms.sdk.common.util;

import android.content.Context;

import com.tms.sdk.db.TMSDB;

/**
 * TMSDB 에 저장하는 키 값. 없는 키는 ""
 */
public class DataKeyUtil {
	public static String getDBKey(Context context, String key) {
		return TMSDB.getInstance(context).selectKeyData(key);
	}

	public static void setDBKey(Context context, String key, String value) {
		TMSDB.getInstance(context).insertKeyData(key, value);
	}
}
