package com.tms.sdk.api.request;

import com.tms.sdk.ITMSConsts;
import com.tms.sdk.api.APIManager;

import org.json.JSONObject;

/**
 * getSignKey.m (고객 ID) 결과: 성공하면 서명 키를 저장한다
 */
final class SignKeyStringCallback implements APIManager.APICallback {

	private final GetSignKey request;
	private final APIManager.APICallback callback;

	SignKeyStringCallback(GetSignKey request, APIManager.APICallback callback) {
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
