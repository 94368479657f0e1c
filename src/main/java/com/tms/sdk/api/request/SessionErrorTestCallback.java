package com.tms.sdk.api.request;

import com.tms.sdk.ITMSConsts;
import com.tms.sdk.api.APIManager;

import org.json.JSONObject;

/**
 * sessionErrorTest.m 결과
 */
final class SessionErrorTestCallback implements APIManager.APICallback {

	private final SessionErrorTest request;
	private final APIManager.APICallback callback;

	SessionErrorTestCallback(SessionErrorTest request, APIManager.APICallback callback) {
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
