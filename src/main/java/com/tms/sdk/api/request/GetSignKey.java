/*
 * Requests a signing key from the server through the getSignKey.m endpoint, sending the app key
 * and push URL read through TMSUtil, and keeps the returned signKey and signPw in the DB key store
 * under ssl_sign_key and ssl_sign_pass. Each request overload builds its parameters with getParam
 * and hands APIManager.call a callback that wraps this object; requiredResultProc is the step that
 * persists the response values.
 */
package com.tms.sdk.api.request;

import android.content.Context;

import com.tms.sdk.ITMSConsts;
import com.tms.sdk.api.APIManager;
import com.tms.sdk.common.util.DataKeyUtil;
import com.tms.sdk.common.util.TMSUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class GetSignKey implements ITMSConsts {
    private APIManager apiManager;
    private Context mContext;

    public GetSignKey(Context context) {
        this.apiManager = APIManager.getInstance(context);
        this.mContext = context;
    }

    /**
     * Each value is written right after it is read, so a response with signKey but no signPw
     * stores the key and not the password; the JSONException is only printed and the method still
     * returns true.
     */
    final boolean requiredResultProc(JSONObject jsonObject) {
        try {
            DataKeyUtil.setDBKey(this.mContext, "ssl_sign_key", jsonObject.getString("signKey"));
            DataKeyUtil.setDBKey(this.mContext, "ssl_sign_pass", jsonObject.getString("signPw"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Returns null if building the object throws, and request passes that null on to
     * APIManager.call unchanged.
     */
    public JSONObject getParam() {
        try {
            JSONObject param = new JSONObject();
            param.put("appKey", TMSUtil.getAppKey(this.mContext));
            param.put("pUrl", TMSUtil.getPushUrl(this.mContext));
            return param;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds the same appKey and pUrl object as the no-argument overload; custId is not put into
     * it.
     */
    public JSONObject getParam(String custId) {
        try {
            JSONObject param = new JSONObject();
            param.put("appKey", TMSUtil.getAppKey(this.mContext));
            param.put("pUrl", TMSUtil.getPushUrl(this.mContext));
            return param;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * An exception thrown while starting the call is caught and printed rather than passed to the
     * caller.
     */
    public void request(APIManager.APICallback aPICallback) {
        try {
            this.apiManager.call("getSignKey.m", getParam(), new SignKeyCallback(this,aPICallback));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Takes the same path as the callback-only overload but wraps the callback in
     * SignKeyStringCallback.
     */
    public void request(String customerId, APIManager.APICallback aPICallback) {
        try {
            this.apiManager.call("getSignKey.m", getParam(customerId), new SignKeyStringCallback(this, aPICallback));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
