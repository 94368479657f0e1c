package com.tms.sdk.api.request;

import com.tms.sdk.ITMSConsts;
import com.tms.sdk.api.APIManager;

import org.json.JSONObject;

import java.util.function.Consumer;

/**
 * 요청 결과: 성공이면 요청의 requiredResultProc를 거친 뒤 호출자 콜백으로 전달
 */
class ResultProcCallback implements APIManager.APICallback {

	private final Consumer<JSONObject> resultProc;
	private final APIManager.APICallback callback;

	ResultProcCallback(Consumer<JSONObject> resultProc, APIManager.APICallback callback) {
		this.resultProc = resultProc;
		this.callback = callback;
	}

	@Override
	public void response(String code, JSONObject json) {
		if (ITMSConsts.CODE_SUCCESS.equals(code)) {
			resultProc.accept(json);
		}
		if (callback != null) {
			callback.response(code, json);
		}
	}
}
