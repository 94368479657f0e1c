package com.dalrinex.m.util;

import android.util.Log;

public class FmgLog {

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}
}
