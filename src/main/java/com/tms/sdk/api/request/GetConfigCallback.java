package com.tms.sdk.api.request;

import com.tms.sdk.ITMSConsts;
import com.tms.sdk.api.APIManager;

import org.json.JSONObject;

/**
 * deviceCert.m (설정 조회) 결과: 성공하면 설정을 저장한다
 */
final class GetConfigCallback implements APIManager.APICallback {

	private final GetConfig request;
	private final APIManager.APICallback callback;

	GetConfigCallback(GetConfig request, APIManager.APICallback callback) {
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
