package com.tms.sdk.api.request;

import com.tms.sdk.api.APIManager;
import com.tms.sdk.bean.APIResult;

import org.json.JSONObject;

/**
 * ClickMsg.Callback 을 APICallback 으로 (클릭 묶음)
 */
final class ClickArrayCallbackAdapter implements APIManager.APICallback {

	private final ClickMsg request;
	private final ClickMsg.Callback callback;

	ClickArrayCallbackAdapter(ClickMsg request, ClickMsg.Callback callback) {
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
