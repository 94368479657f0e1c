/*
 * Sends the notification and marketing flags to setConfig.m together with the stored
 * logined_state, and on response stores the notiFlag and mktFlag that the server returns. The
 * boolean request overload maps true and false to Y and N and reuses the string path.
 */
package com.tms.sdk.api.request;

import android.content.Context;
import android.text.TextUtils;

import com.tms.sdk.ITMSConsts;
import com.tms.sdk.api.APIManager;
import com.tms.sdk.common.util.DataKeyUtil;

import org.json.JSONObject;

public class SetConfig implements ITMSConsts {
    private APIManager apiManager;
    private Context mContext;

    public SetConfig(Context context) {
        this.apiManager = APIManager.getInstance(context);
        this.mContext = context;
    }

    final boolean requiredResultProc(JSONObject jsonObject) {
        try {
            // Unlike Login and Logout, a missing flag makes this return false; if notiFlag is
            // present but mktFlag is not, noti_flag has already been written.
            DataKeyUtil.setDBKey(this.mContext, "noti_flag", jsonObject.getString("notiFlag"));
            DataKeyUtil.setDBKey(this.mContext, "mkt_flag", jsonObject.getString("mktFlag"));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public JSONObject getParam(String notiFlag, String mktFlag) {
        try {
            JSONObject param = new JSONObject();
            // Null or empty flags default to Y; for example, getParam(null, "N") sends notiFlag Y
            // and mktFlag N.
            if (TextUtils.isEmpty(notiFlag)) {
                notiFlag = "Y";
            }
            param.put("notiFlag", notiFlag);
            if (TextUtils.isEmpty(mktFlag)) {
                mktFlag = "Y";
            }
            param.put("mktFlag", mktFlag);
            // Sends the stored logined_state value, which Login sets to Y and Logout sets to N.
            param.put("loginState", DataKeyUtil.getDBKey(this.mContext, "logined_state"));
            return param;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void request(String notiFlag, String mktFlag, APIManager.APICallback callback) {
        try {
            this.apiManager.call("setConfig.m", getParam(notiFlag, mktFlag), new SetConfigCallback(this, callback));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void request(boolean notiFlag, boolean mktFlag, APIManager.APICallback callback) {
        request(notiFlag ? "Y" : "N", mktFlag ? "Y" : "N", callback);
    }
}
