package com.tms.sdk.api.request;

import com.tms.sdk.ITMSConsts;
import com.tms.sdk.api.APIManager;

import org.json.JSONObject;

/**
 * clickMsg.m (메시지 하나) 결과
 */
final class ClickStringApiCallback implements APIManager.APICallback {

	private final ClickMsg request;
	private final APIManager.APICallback callback;

	ClickStringApiCallback(ClickMsg request, APIManager.APICallback callback) {
		this.request = request;
		this.callback = callback;
	}

	@Override
	public void response(String code, JSONObject json) {
		if (ITMSConsts.CODE_SUCCESS.equals(code)) {
			request.requiredResultProc(json);
		}
		if (callback != null) {
			callback.response(code, json);
		}
	}
}
