package com.solrelia.smartmedic;

import android.util.Log;

import com.solrelia.smartmedic.core.Constants;

public final class VLog {

    public static void log(String tag, String message) {
        if (Constants.debug) {
            Log.d(tag == null ? Constants.APP_NAME : tag, String.valueOf(message));
        }
    }
}
