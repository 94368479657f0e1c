package com.tms.sdk.api.request;

import com.tms.sdk.ITMSConsts;
import com.tms.sdk.api.APIManager;

import org.json.JSONObject;

/**
 * login.m 결과: 성공하면 로그인 상태와 알림 설정을 저장한다
 */
final class LoginCallback implements APIManager.APICallback {

	private final Login request;
	private final APIManager.APICallback callback;

	LoginCallback(Login request, APIManager.APICallback callback) {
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
