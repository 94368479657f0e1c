package com.pelvinex.cbp.sdk;

import android.content.Context;

// Keeps the context the SDK's protected code hands over.
class ContextHelper {
    static Context context;

    ContextHelper(Context context) {
        ContextHelper.context = context;
    }
}
