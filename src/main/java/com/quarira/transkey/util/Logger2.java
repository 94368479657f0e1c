package com.quarira.transkey.util;

import android.util.Log;

import com.quarira.transkey.Global;

// Debug log of the keypad, written only when Global.debug is on.
public class Logger2 {
	public static void debug(String tag, String message) {
		if (Global.debug) Log.d(tag, String.valueOf(message));
	}

	public static void info(String tag, String message) {
		if (Global.debug) Log.i(tag, String.valueOf(message));
	}

	public static void log(String tag, String message) {
		debug(tag, message);
	}
}
