/*
 * Builds click reports and sends them to clickMsg.m. A report is either one message id wrapped in
 * a one-element clicks array or a caller-supplied array of click objects. Each APICallback
 * overload passes its getParam result to APIManager.call with a callback that holds this instance.
 * Each Callback overload wraps the listener in an adapter and routes it through the matching
 * APICallback overload, so each input shape has a single call site.
 */
package com.tms.sdk.api.request;

import android.content.Context;

import com.tms.sdk.api.APIManager;
import com.tms.sdk.bean.APIResult;
import com.tms.sdk.common.util.DateUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class ClickMsg extends BaseRequest {
	
	public ClickMsg(Context context) {
		super(context);
	}

	final boolean requiredResultProc(JSONObject response){
		return true;
	}
	
	public static interface Callback {
        void response(APIResult result);
    }

    /**
     * A single click gets the fixed link sequence "001", an empty link URL, an empty push type and
     * today's date from DateUtil.getNowDate; any failure returns null, and request still hands
     * that null to APIManager.call.
     */
    public JSONObject getParam(String msgId) {
	    JSONObject dataObj = null;
	    try{
	      JSONArray clicksJsonArray = new JSONArray();
	      JSONObject clicks = new JSONObject();
	      clicks.put("msgId", msgId);
	      clicks.put("linkSeq", "001");
	      clicks.put("linkUrl", "");
	      clicks.put("msgPushType","");
		  clicks.put("workday", DateUtil.getNowDate());    
	      clicksJsonArray.put(clicks);
	      dataObj = new JSONObject();
	      dataObj.put("clicks", clicksJsonArray);
	           
	    }catch(Exception e){
	  	  e.printStackTrace();
	  	  return null;
	    }
	   return dataObj;
    }
    
    //clickmsg 묶음 param 만들어 오기
    public JSONObject getParam(JSONArray clicksJsonArray) {
    	// The array is stored as given, without checking its elements.
    	JSONObject dataObj = null;
        try{
          dataObj = new JSONObject();
          dataObj.put("clicks", clicksJsonArray);
        }catch(Exception e){
      	  e.printStackTrace();
      	  return null;
        }
       return dataObj;
        }
    
    /**
     * Exceptions raised while calling are only printed here and go no further.
     */
    public void request(String msgId, APIManager.APICallback callback){
    	try{
    		mApiManager.call("clickMsg.m", getParam(msgId), new ClickStringApiCallback(this, callback));
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    }
    
    public void request(String msgId, final Callback callback) {
      request(msgId, new ClickStringCallbackAdapter(this, callback));  
    }
    
   //clickmsg 묶음 request
    public void request(JSONArray clicksJsonArray, APIManager.APICallback callback){
    	try{
    		mApiManager.call("clickMsg.m", getParam(clicksJsonArray), new ClickArrayApiCallback(this, callback));
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    }

    //clickmsg 묶음 request, Callback으로 결과를 받는 경우
    public void request(JSONArray clicksJsonArray, final Callback callback) {
        request(clicksJsonArray, new ClickArrayCallbackAdapter(this, callback));
    }
}
