package com.tms.sdk.api.request;

import com.tms.sdk.ITMSConsts;
import com.tms.sdk.api.APIManager;

import org.json.JSONObject;

/**
 * collectLog.m 결과: 성공하면 보낸 날짜의 로그를 지운다
 */
final class CollectLogCallback implements APIManager.APICallback {

	private final CollectLog request;
	private final APIManager.APICallback callback;

	CollectLogCallback(CollectLog request, APIManager.APICallback callback) {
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
