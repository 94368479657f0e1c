/*
 * Logs a customer in through the login.m endpoint, sending custId and optional userData. Before
 * the call, request records cust_id and, when the id differs from the stored logined_cust_id,
 * wipes TMSDB and resets max_user_msg_id to -1 so the previous user's local data is not kept.
 * requiredResultProc copies the id from TMSUtil.getLoginedCustId into logined_cust_id, sets
 * logined_state to Y when that id is non-empty, and stores notiFlag and mktFlag from the response.
 */
package com.tms.sdk.api.request;

import android.content.Context;

import com.tms.sdk.ITMSConsts;
import com.tms.sdk.api.APIManager;
import com.tms.sdk.common.util.CLog;
import com.tms.sdk.common.util.DataKeyUtil;
import com.tms.sdk.common.util.StringUtil;
import com.tms.sdk.common.util.TMSUtil;
import com.tms.sdk.db.TMSDB;

import org.json.JSONException;
import org.json.JSONObject;

public class Login implements ITMSConsts {
    private APIManager apiManager;
    private Context mContext;
    private TMSDB mDB;

    public Login(Context context) {
        this.apiManager = APIManager.getInstance(context);
        this.mContext = context;
        this.mDB = this.apiManager.getTmsDb();
    }

    final boolean requiredResultProc(JSONObject jsonObject) {
        // Only a non-empty logined customer id marks the state as logged in; an empty one leaves
        // logined_cust_id and logined_state as they were.
        if (!StringUtil.isEmpty(TMSUtil.getLoginedCustId(this.mContext))) {
            DataKeyUtil.setDBKey(this.mContext, "logined_cust_id", TMSUtil.getLoginedCustId(this.mContext));
            DataKeyUtil.setDBKey(this.mContext, "logined_state", "Y");
        }

        try {
            DataKeyUtil.setDBKey(this.mContext, "noti_flag", jsonObject.getString("notiFlag"));
            DataKeyUtil.setDBKey(this.mContext, "mkt_flag", jsonObject.getString("mktFlag"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }

    public JSONObject getParam(String customerId, JSONObject userData) {
        try {
            JSONObject param = new JSONObject();
            param.put("custId", customerId);
            // A null userData leaves the key out entirely instead of writing a JSON null.
            if (userData != null) {
                param.put("userData", userData);
            }
            return param;
        } catch (JSONException e) {
            e.printStackTrace();

            return null;
        }
    }

    public void request(String customerId, APIManager.APICallback aPICallback) {
        // Passes null userData, so only custId is sent.
        request(customerId, null, aPICallback);
    }

    public void request(String customerId, JSONObject userData, APIManager.APICallback aPICallback) {
        try {
            // A null customerId makes the equals below throw; the catch prints it and no call is
            // made.
            DataKeyUtil.setDBKey(this.mContext, "cust_id", customerId);
            String loginedCustId = DataKeyUtil.getDBKey(this.mContext, "logined_cust_id");
            // The comparison is case-sensitive, and a null stored id also compares unequal, so in
            // that case the DB is cleared as for a new user.
            if (!customerId.equals(loginedCustId)) {
                CLog.i("Login:new user");
                this.mDB.deleteAll();
                DataKeyUtil.setDBKey(this.mContext, "max_user_msg_id", "-1");
            }
            this.apiManager.call("login.m", getParam(customerId, userData), new LoginCallback(this,aPICallback));
        } catch (Exception e) {
            e.printStackTrace();

        }
    }


}
