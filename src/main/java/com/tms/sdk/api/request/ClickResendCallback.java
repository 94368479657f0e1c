package com.tms.sdk.api.request;

import com.tms.sdk.api.APIManager;
import com.tms.sdk.common.util.CLog;

import org.json.JSONObject;

/**
 * DeviceCert 가 쌓여 있던 클릭 묶음을 다시 보낸 결과
 */
final class ClickResendCallback implements APIManager.APICallback {

	private final DeviceCert request;

	ClickResendCallback(DeviceCert request) {
		this.request = request;
	}

	@Override
	public void response(String code, JSONObject json) {
		CLog.i("click resend : " + code);
	}
}
