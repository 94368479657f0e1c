package com.tms.sdk.api.request;

import com.tms.sdk.api.APIManager;
import com.tms.sdk.bean.APIResult;

import org.json.JSONObject;

/**
 * ReadMsg.Callback 을 APICallback 으로
 */
final class ReadMsgCallbackAdapter implements APIManager.APICallback {

	private final ReadMsg request;
	private final ReadMsg.Callback callback;

	ReadMsgCallbackAdapter(ReadMsg request, ReadMsg.Callback callback) {
		this.request = request;
		this.callback = callback;
	}

	@Override
	public void response(String code, JSONObject json) {
		if (callback != null) {
			callback.response(new APIResult(code, json));
		}
	}
}
