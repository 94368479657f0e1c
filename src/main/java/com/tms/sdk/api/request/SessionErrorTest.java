/*
 * Sends an empty JSON body to sessionErrorTest.m through the shared APIManager with a
 * SessionErrorTestCallback; requiredResultProc stores nothing and returns true.
 */
package com.tms.sdk.api.request;

import android.content.Context;

import com.tms.sdk.ITMSConsts;
import com.tms.sdk.api.APIManager;

import org.json.JSONObject;

public class SessionErrorTest implements ITMSConsts {
    private APIManager apiManager;
    private Context mContext;

    public SessionErrorTest(Context context) {
        this.apiManager = APIManager.getInstance(context);
        this.mContext = context;
    }

    final boolean requiredResultProc(JSONObject jsonObject) {
        return true;
    }

    public void request(APIManager.APICallback callback) {
        try {
            // Exceptions thrown while starting the call are only printed.
            this.apiManager.call("sessionErrorTest.m", new JSONObject(), new SessionErrorTestCallback(this, callback));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
