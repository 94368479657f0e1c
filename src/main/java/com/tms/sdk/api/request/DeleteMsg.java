/*
 * Sends delete requests to deleteMsg.m for a Msg, a message id, a list of either, or a ready-made
 * array. Each input becomes a JSON array of entries built by TMSUtil.getReadParam, one per id,
 * which getParamFromJsonArray wraps under reads. APIManager.call then sends it with a callback
 * type matched to the input, and that callback also receives the original input. requestResend
 * sends an existing array again with a resend callback.
 */
package com.tms.sdk.api.request;

import android.content.Context;
import android.text.TextUtils;

import com.tms.sdk.ITMSConsts;
import com.tms.sdk.api.APIManager;
import com.tms.sdk.bean.Msg;
import com.tms.sdk.common.util.Prefs;
import com.tms.sdk.common.util.TMSUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DeleteMsg implements ITMSConsts{
	
	Context mContext;
	
	private APIManager apiManager;
	
	@SuppressWarnings("unused")
	private Prefs prefs;
	
	public DeleteMsg(Context context){
		apiManager = APIManager.getInstance(context);
		mContext = context;
		prefs = apiManager.getPrefs();
	}

	final boolean requiredResultProc(JSONObject response){
		return true;
	}
	
	//jsonArray --> single msg ver
	public JSONArray getJsonArrayFromMsg(Msg msg) {
		JSONArray readsJsonArray = null;

		readsJsonArray = new JSONArray();
		// A null msg yields an empty array rather than null, so the request still goes out with an
		// empty reads list.
		if (msg != null) {
			readsJsonArray.put(TMSUtil.getReadParam(msg.msgId));
		}
		return readsJsonArray;
	}

	public JSONArray getJsonArrayFromMsgId(String msgId){
		JSONArray readsJsonArray = null;
		readsJsonArray = new JSONArray();

		// TextUtils.isEmpty treats null and "" alike, so neither one adds an entry.
		if (!TextUtils.isEmpty(msgId)) {
		  readsJsonArray.put(TMSUtil.getReadParam(msgId));
		}
		return readsJsonArray;
	}
	
	//jsonArray --> Array ver
	public JSONArray getJsonArrayFromMsgIdList(List<String> msgIdList_) {
		JSONArray readsJsonArray = null;
		readsJsonArray = new JSONArray();
		if (msgIdList_ != null) {
			// Empty ids are skipped, so the array can be shorter than the list; a null list gives
			// an empty array.
			for (int i=0; i<msgIdList_.size(); i++) {
				if (!TextUtils.isEmpty(msgIdList_.get(i))) {
					readsJsonArray.put(TMSUtil.getReadParam(msgIdList_.get(i)));
				}
			}
		}
		return readsJsonArray;
	}

	//jsonArray --> List ver
	public JSONArray getJsonArrayFromMsgList(List<Msg> msgList_) {
		JSONArray readsJsonArray = null;
		readsJsonArray = new JSONArray();
		if (msgList_ != null) {
			for (int i=0; i<msgList_.size(); i++) {
				// Null Msg entries are skipped rather than failing the whole batch.
				if (msgList_.get(i) != null) {
					readsJsonArray.put(TMSUtil.getReadParam(msgList_.get(i).msgId));
				}
			}
		}
		return readsJsonArray;
	}

	//delete api param으로 전환
	public JSONObject getParamFromJsonArray(JSONArray readsJsonArray) {
		JSONObject dataObj = null;
		try {
			dataObj = new JSONObject();
			// A null array leaves out the reads key but still returns an object; null comes back
			// only if building fails.
			if (readsJsonArray != null) {
				dataObj.put("reads", readsJsonArray);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return dataObj;
	}
	 
	public void request(final Msg msg, APIManager.APICallback callback){
    	try{
			JSONArray readsJsonArray = getJsonArrayFromMsg(msg);
			// Every overload passes its unchanged input to the callback along with this instance;
			// exceptions are only printed.
			apiManager.call("deleteMsg.m", getParamFromJsonArray(readsJsonArray), new DeleteMsgObjectCallback(this, msg, callback));
		    	
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    }
    
    /** 삭제 요청 */
    public void request(final String msgId, APIManager.APICallback callback){
    	try{
    		JSONArray readsJsonArray = getJsonArrayFromMsgId(msgId);
    		apiManager.call("deleteMsg.m", getParamFromJsonArray(readsJsonArray), new DeleteMsgStringCallback(this, msgId, callback));
    	
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    }
    
    
    public void request(ArrayList<Msg> list, APIManager.APICallback callback){
      try{
        JSONArray readsJsonArray = getJsonArrayFromMsgList(list);
        apiManager.call("deleteMsg.m", getParamFromJsonArray(readsJsonArray), new DeleteMsgListCallback(this, list, callback));
      
      }catch(Exception e){
        e.printStackTrace();
      }
    }
    
    public void request(List<String> delMsgIdList, APIManager.APICallback callback){
      try{
        JSONArray readsJsonArray = getJsonArrayFromMsgIdList(delMsgIdList);
        apiManager.call("deleteMsg.m", getParamFromJsonArray(readsJsonArray), new DeleteMsgIdListCallback(this, delMsgIdList, callback));
      
      }catch(Exception e){
        e.printStackTrace();
      }
    }
    
    public void request(final JSONArray readsJsonArray, APIManager.APICallback callback){
    	try{
    		apiManager.call("deleteMsg.m", getParamFromJsonArray(readsJsonArray), new DeleteMsgArrayCallback(this, readsJsonArray, callback));
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    }
    
  //지울 메세지 묶음 재전송 하기 위해  resending
  	protected void requestResend(JSONArray readsJsonArray, APIManager.APICallback callback) {
  	    try{
  	    	// Builds the same payload as request, but pairs it with DeleteMsgResendCallback.
  	    	apiManager.call("deleteMsg.m", getParamFromJsonArray(readsJsonArray), new DeleteMsgResendCallback(this, readsJsonArray, callback));
  	    }catch(Exception e){
  	    	e.printStackTrace();
  	    }
    }  
}
