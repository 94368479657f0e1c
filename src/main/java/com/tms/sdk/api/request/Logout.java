/*
 * Logs the user out: request clears the logined customer id through TMSUtil, resets
 * max_user_msg_id to -1 and deletes everything in TMSDB, then calls logout.m with an empty body.
 * requiredResultProc sets logined_state to N and stores notiFlag and mktFlag from the response.
 */
package com.tms.sdk.api.request;

import android.content.Context;

import com.tms.sdk.ITMSConsts;
import com.tms.sdk.api.APIManager;
import com.tms.sdk.common.util.DataKeyUtil;
import com.tms.sdk.common.util.TMSUtil;
import com.tms.sdk.db.TMSDB;

import org.json.JSONException;
import org.json.JSONObject;

public class Logout implements ITMSConsts {
    private APIManager apiManager;
    private Context mContext;
    private TMSDB mDB;

    public Logout(Context context) {
        this.apiManager = APIManager.getInstance(context);
        this.mContext = context;
        this.mDB = this.apiManager.getTmsDb();
    }

    final boolean requiredResultProc(JSONObject jsonObject) {
        // The state is set to N before the flags are read, so it stays N even when the response
        // lacks them.
        DataKeyUtil.setDBKey(this.mContext, "logined_state", "N");
        try {
            DataKeyUtil.setDBKey(this.mContext, "noti_flag", jsonObject.getString("notiFlag"));
            DataKeyUtil.setDBKey(this.mContext, "mkt_flag", jsonObject.getString("mktFlag"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }

    public void request(APIManager.APICallback callback) {
        try {
            // Local data is cleared before the call is sent, so it is gone even if the server
            // request fails.
            TMSUtil.setLoginedCustId(this.mContext, "");
            DataKeyUtil.setDBKey(this.mContext, "max_user_msg_id", "-1");
            this.mDB.deleteAll();
            this.apiManager.call("logout.m", new JSONObject(), new LogoutCallback(this, callback));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
