/*
 * Refreshes configuration by posting the same device profile fields as DeviceCert to deviceCert.m,
 * with a GetConfigCallback. The result hook saves the notification, marketing and private flags,
 * then the app user id and encryption key. Failures are printed or logged and return nothing to
 * the caller.
 */
package com.tms.sdk.api.request;

import android.content.Context;

import com.tms.sdk.ITMSConsts;
import com.tms.sdk.api.APIManager;
import com.tms.sdk.common.util.CLog;
import com.tms.sdk.common.util.DataKeyUtil;
import com.tms.sdk.common.util.DeviceInfo;
import com.tms.sdk.common.util.Prefs;
import com.tms.sdk.common.util.TMSUtil;
import com.tms.sdk.db.TMSDB;

import org.json.JSONException;
import org.json.JSONObject;

public class GetConfig implements ITMSConsts {
	
  	private APIManager apiManager;
  	private TMSDB mDB;
  	private Prefs prefs;
  	private Context mContext;
  	public GetConfig(Context context){
	apiManager = APIManager.getInstance(context);
	mContext = context;
	mDB = apiManager.getTmsDb();
	prefs = apiManager.getPrefs();
  }

  final void requiredResultProc(JSONObject response){
    
    try {
      // All three flags are read before any write, so a missing flag saves nothing; a missing
      // appUserId or encKey still leaves the flags, and for encKey the user id, saved.
      String notiFlagStr = response.getString("notiFlag");
      String mktFlagStr = response.getString("mktFlag");
      String privateFlag = response.getString("privateFlag");
      
      
      DataKeyUtil.setDBKey(mContext, "noti_flag", notiFlagStr);
      DataKeyUtil.setDBKey(mContext, "mkt_flag", mktFlagStr);
      DataKeyUtil.setDBKey(mContext, "private_flag", privateFlag);
      
      TMSUtil.setAppUserId(mContext, response.getString("appUserId"));
	  TMSUtil.setEncKey(mContext, response.getString("encKey"));
	  
    } catch (JSONException e) {
      e.printStackTrace();
    }    
  }

  public JSONObject getParam() {
    JSONObject dataObj = null;
    try {
      dataObj = new JSONObject();
      dataObj.put("appKey", TMSUtil.getAppKey(mContext));
      dataObj.put("uuid", TMSUtil.getUuid(mContext));
      // Unlike DeviceCert, the token is sent as stored, with no noToken substitute.
      dataObj.put("pushToken", TMSUtil.getGCMToken(mContext));
      dataObj.put("appVer", DeviceInfo.getAppVersion(mContext));
      dataObj.put("custId", TMSUtil.getCustId(mContext));
      dataObj.put("sdkVer", "3.8.32");
      dataObj.put("os", "A");
      dataObj.put("osVer", DeviceInfo.getOsVersion());
      dataObj.put("device", DeviceInfo.getDeviceModel());
      dataObj.put("sessCnt", "1");
      dataObj.put("naCode", DeviceInfo.getCountryCode(mContext));
      dataObj.put("langCode", DeviceInfo.getLanguageCode(mContext));
     } catch (JSONException e) {
      e.printStackTrace();
      return null;
     }
    return dataObj;
  }

  public void request(APIManager.APICallback callback){
    
    try{
      apiManager.call("deviceCert.m", getParam(), new GetConfigCallback(this, callback));
    }catch(Exception e){
      // Exceptions are only logged as text through CLog, so the callback learns nothing of them
      // here.
      CLog.i(e.toString());
    }
  }
}
