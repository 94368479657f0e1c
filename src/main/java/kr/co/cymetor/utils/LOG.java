package kr.co.cymetor.utils;

import android.util.Log;

/**
 * printf 형식의 로그 출력
 */
public class LOG {
	private static final String TAG = "SmartTouch";

	public static void info(String format, Object... args) {
		Log.i(TAG, format(format, args));
	}

	public static void error(String format, Object... args) {
		Log.e(TAG, format(format, args));
	}

	public static void error(Throwable e) {
		Log.e(TAG, String.valueOf(e), e);
	}

	public static void time(String format, Object... args) {
		Log.d(TAG, format(format, args));
	}

	private static String format(String format, Object... args) {
		return (args == null || args.length == 0) ? format : String.format(format, args);
	}
}
