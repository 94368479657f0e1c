/*
 * Exposes methods to JavaScript running in a WebView that shows rich messages. addRichClick
 * appends each link click as a JSON object to the "click_list" preference array, then sends a read
 * request for that message and a click request carrying the whole stored list.
 */
package com.tms.sdk.push;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.tms.sdk.ITMSConsts;
import com.tms.sdk.api.request.ClickMsg;
import com.tms.sdk.api.request.ReadMsg;
import com.tms.sdk.common.util.CLog;
import com.tms.sdk.common.util.DateUtil;
import com.tms.sdk.common.util.TMSUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * WebView Bridge Class
 */
public class TMSWebViewBridge implements ITMSConsts {

	/**
	 * The context used for the preference array and both request objects.
	 */
	final Context mContext;

	public TMSWebViewBridge(Context context) {
		this.mContext = context;
	}
	
    @JavascriptInterface
    public boolean isReplaceLink() {
        CLog.i("call isReplaceLink");
        return true;
    }	
	
    /**
     * 리치메시지 내의 URL 클릭 이벤트를 수신한다
     */
    @JavascriptInterface
    public void addRichClick(String msgId, String linkSeq, String linkUrl, String pushMsgId) {
    	CLog.i("call onRichClick");
    	
    	// If a put throws, the partly filled object is still stored and sent.
    	JSONObject clickObj = new JSONObject();
		try {
			clickObj.put("msgId", msgId);
			clickObj.put("linkSeq", linkSeq);
			clickObj.put("linkUrl", linkUrl);
			clickObj.put("msgPushType", pushMsgId); // 푸시 메시지인지 구분하기 위한 key추가
			clickObj.put("workday", DateUtil.getNowDate());
		} catch (Exception e) {
			e.printStackTrace();
		}
		
    	CLog.d(String.format("msgId:%s,linkSeq:%s,linkUrl:%s,pushMsgId:%s", msgId, linkSeq, linkUrl, pushMsgId));

    	TMSUtil.putArrayPref(mContext, "click_list", clickObj);
    	CLog.d("clickList:" + TMSUtil.getArrayPref(mContext, "click_list"));
    	
		// The read request carries only this msgId, while the click request sends every click
		// stored so far, not just this one.
		JSONArray readArray = new JSONArray();
		readArray.put(TMSUtil.getReadParam(msgId));
		ReadMsg rmsg = new ReadMsg(mContext);
		rmsg.request(readArray, new ReadMsgListener(this));
    	
    	ClickMsg cmsg = new ClickMsg(mContext);
    	cmsg.request(TMSUtil.getArrayPref(mContext, "click_list"), new ClickMsgListener(this));
    }
}
