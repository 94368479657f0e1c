package com.tms.sdk.api.request;

import com.tms.sdk.ITMSConsts;
import com.tms.sdk.api.APIManager;

import org.json.JSONObject;

/**
 * setConfig.m 결과: 성공하면 알림 설정을 저장한다
 */
final class SetConfigCallback implements APIManager.APICallback {

	private final SetConfig request;
	private final APIManager.APICallback callback;

	SetConfigCallback(SetConfig request, APIManager.APICallback callback) {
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
