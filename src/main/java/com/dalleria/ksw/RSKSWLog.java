package com.dalleria.ksw;

import android.util.Log;

/**
 * 공인인증서 모듈 로그.
 */
public final class RSKSWLog {
    private static final String TAG = "RSKSW";

    private RSKSWLog() {
    }

    public static void e(String tag, String message) {
        Log.e(tag == null || tag.length() == 0 ? TAG : tag, String.valueOf(message));
    }

    public static void printStackTrace(Throwable e) {
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }
}
