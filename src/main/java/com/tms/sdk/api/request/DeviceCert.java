/*
 * Registers the device with deviceCert.m and applies the server's answer to local state. request
 * may first clear the launcher badge, then wipes the database if the current custId differs from
 * the one stored after the last success, makes sure a UUID exists, and posts the profile from
 * getParam. requiredResultProc stores ids, keys, the license, halt and log flags, and stops
 * MQTTService when the license, halt or private-server settings call for it. It also starts
 * pending read and click resends, and unless both log flags are N it runs setCollectLog.
 */
package com.tms.sdk.api.request;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tms.sdk.ITMSConsts;
import com.tms.sdk.TMS;
import com.tms.sdk.api.APIManager;
import com.tms.sdk.common.util.CLog;
import com.tms.sdk.common.util.DataKeyUtil;
import com.tms.sdk.common.util.DateUtil;
import com.tms.sdk.common.util.DeviceInfo;
import com.tms.sdk.common.util.Prefs;
import com.tms.sdk.common.util.TMSUtil;
import com.tms.sdk.db.TMSDB;
import com.tms.sdk.push.mqtt.MQTTService;

import java.net.URI;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceCert implements ITMSConsts {

  Context mContext;

  private TMSDB mDB;

  private APIManager apiManager;



  Prefs prefs;

  public DeviceCert(Context context) {
    apiManager = APIManager.getInstance(context);
    mContext = context;
    mDB = apiManager.getTmsDb();
    prefs = apiManager.getPrefs();
  }

  final boolean requiredResultProc(JSONObject response) {

    // getString throws when a key is missing, so a response without appUserId, encKey, the log
    // flags, notiFlag or mktFlag lands in the catch and returns false, with any earlier values
    // already saved.
    try {
      TMSUtil.setAppUserId(this.mContext, response.getString("appUserId"));
      TMSUtil.setEncKey(this.mContext, response.getString("encKey"));
      if(response.has("license")) {
        TMSUtil.setLicense(this.mContext, response.getString("license"));

        //license가 E 또는 P이면 서비스 중지
        if("E".equals(TMSUtil.getLicense(this.mContext)) || "P".equals(TMSUtil.getLicense(this.mContext))) {
          this.mContext.stopService(new Intent(this.mContext, MQTTService.class));
        }
      }
      if(response.has("sdkHalt")){
      	TMSUtil.setSdkHalt(this.mContext, response.getString("sdkHalt"));
      	if("Y".equals(TMSUtil.getSdkHalt(this.mContext))){
      	  this.mContext.stopService(new Intent(this.mContext, MQTTService.class));
      	}
      }
      
      DataKeyUtil.setDBKey(mContext, "api_log_flag", response.getString("collectApiLogFlag"));
      DataKeyUtil.setDBKey(mContext, "private_log_flag", response.getString("collectPrivateLogFlag"));
      // Stores the current custId so the next request() can detect a user change. An empty
      // custId is stored too.
      DataKeyUtil.setDBKey(mContext, "logined_cust_id", TMSUtil.getCustId(mContext));
      String notiFlagStr = response.getString("notiFlag");
      String mktFlagStr = response.getString("mktFlag");

      DataKeyUtil.setDBKey(this.mContext, "noti_flag", notiFlagStr);
      DataKeyUtil.setDBKey(this.mContext, "mkt_flag", mktFlagStr);
      
      
	  
	  //읽음 처리 재전송 할게 있으면 한다.
      JSONArray readMsgidsArray = TMSUtil.getReadMsgResendArray(this.mContext);
      // Pending reads are handed to ReadMsgResendScheduler by broadcast, tagged with an action
      // naming this source, and only when ids are queued.
      if (readMsgidsArray != null) {
          if (readMsgidsArray.length() > 0) {
			  Intent i = new Intent(mContext, ReadMsgResendScheduler.class);
        	  i.setAction("ACTION_RESEND_START_FROM_DEVICECERT");
        	  mContext.sendBroadcast(i);
          }
      }
      
      //click 묶음 재전송
      JSONArray clickMsgidsArray = TMSUtil.getJsonArrayPref(this.mContext, "click_list");
      // Queued clicks are resent as one batched clickMsg.m call through the array overload.
      if (clickMsgidsArray.length() > 0) {
      	new ClickMsg(mContext).request(clickMsgidsArray, new ClickResendCallback(this));
      }else{
      	CLog.i("clickArray is null");
      }
      
      
      //Set PRIVATE_FLAG,PRIVATE_PROTOCOL
      if ("Y".equals(TMSUtil.getPrivateUseFlag(this.mContext))) {
        String pFlagStr     = response.getString("privateFlag");
        DataKeyUtil.setDBKey(this.mContext, "private_flag", pFlagStr);

        if ("Y".equals(pFlagStr)) {
          String pProtoStr  = response.getString("privateProtocol");
          String prtocol = "";

          try {
            URI uri = new URI(TMSUtil.getPrivateServerUrl(this.mContext));
            // The expected scheme comes from the protocol letter: T gives tcp, S gives ssl; any
            // other letter leaves it empty, which matches no scheme, so the service is stopped.
            if ("T".equals(pProtoStr)) {
              prtocol = pProtoStr.toLowerCase() + "cp";
            } else if ("S".equals(pProtoStr)) {
              prtocol = pProtoStr.toLowerCase() + "sl";
            }

            // The protocol is stored in both branches; a scheme mismatch also stops MQTTService.
            if (prtocol.equals(uri.getScheme())) {
              DataKeyUtil.setDBKey(this.mContext, "private_protocol", pProtoStr);
            } else {
              DataKeyUtil.setDBKey(this.mContext, "private_protocol", pProtoStr);
              this.mContext.stopService(new Intent(this.mContext, MQTTService.class));
            }
          } catch (NullPointerException e) {
            DataKeyUtil.setDBKey(this.mContext, "private_protocol", pProtoStr);
          }
        } else {
          // Any privateFlag other than Y stops the service; failures there are ignored.
          try{
            this.mContext.stopService(new Intent(this.mContext, MQTTService.class));  
          }catch(Exception e){
            
          }
          
        }
      }
      // Collection is skipped only when both flags read N; an unset flag counts as enabled.
      boolean nowOption = "N".equals(DataKeyUtil.getDBKey(this.mContext, "api_log_flag")) && "N".equals(DataKeyUtil.getDBKey(this.mContext, "private_log_flag"));
      if(!nowOption){
        setCollectLog();
      }
      
      return true;
    } catch (Exception e) {
      e.printStackTrace();
      return false;
    }  
  }
  
  private void setCollectLog(){
    String yesterday = DataKeyUtil.getDBKey(mContext, "yesterday");
    String mToday = DateUtil.getNowDateMo();
    
    boolean isAfter = false;
    
    try {
      // A failed comparison counts as not after.
      isAfter = DateUtil.isDateAfter(yesterday, mToday);
    } catch (Exception e) {
      isAfter = false;
    }
    
    // When isDateAfter(yesterday, today) holds, oneday_log becomes N, so the isSend check below
    // skips collection on this pass.
    if(isAfter){
      DataKeyUtil.setDBKey(mContext, "oneday_log", "N");
    }
    
    boolean isSend = !"N".equals(DataKeyUtil.getDBKey(mContext, "oneday_log"));      
    if(isSend) {
      // An empty stored date is seeded with today so CollectLog gets a start date.
      if(yesterday.equals("")){
        yesterday = DateUtil.getNowDateMo();
        DataKeyUtil.setDBKey(mContext, "yesterday", yesterday);
      }
      CollectLog collectLog = new CollectLog(mContext);
      // A null callback is passed; CollectLog forwards it to its own result callback.
      collectLog.request(yesterday, null);
    }
  }

  public JSONObject getParam() {
    JSONObject dataObj = null;
    try {
      dataObj = new JSONObject();
      dataObj.put("appKey", TMSUtil.getAppKey(mContext));
      dataObj.put("uuid", TMSUtil.getUuid(mContext));
      String gcmToken = TMSUtil.getGCMToken(mContext);
      // An empty or null token is sent as noToken so the field is never blank.
      dataObj.put("pushToken",(TextUtils.isEmpty(gcmToken))?"noToken":gcmToken);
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

  public void request(APIManager.APICallback callback) {

    // The badge is cleared only when both the badge and reset-on-cert options are on.
    if (TMSUtil.isLauncherBadgeEnabled(mContext) && TMSUtil.isBadgeResetOnDeviceCert(mContext)) {
      TMS.getInstance(mContext).clearLauncherBadgeValue(false);
    }

    //로그인한 고객 ID가 바뀌었으면 DB 데이터를 모두 삭제한다.
    if (!TMSUtil.getCustId(mContext).equals(DataKeyUtil.getDBKey(mContext, "logined_cust_id"))) {
      CLog.i("DeviceCert:new user");
      mDB.deleteAll();
    }
    // Runs before getParam so the uuid field reads an existing value; the log only reports whether
    // it was newly created.
    CLog.i("Device Cert request get UUID : " + (DeviceInfo.createUuidIfAbsent(mContext) ? "Created" : "Exists"));

    try {
      apiManager.call("deviceCert.m", getParam(), new DeviceCertCallback(this, callback));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
