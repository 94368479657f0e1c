package com.tms.sdk.push;

import com.tms.sdk.api.APIManager;
import com.tms.sdk.common.util.CLog;

import org.json.JSONObject;

/**
 * 리치 메시지 링크 클릭 때 보낸 readMsg.m 결과
 */
final class ReadMsgListener implements APIManager.APICallback {

	private final TMSWebViewBridge bridge;

	ReadMsgListener(TMSWebViewBridge bridge) {
		this.bridge = bridge;
	}

	@Override
	public void response(String code, JSONObject json) {
		CLog.i("[TMSWebViewBridge] readMsg.m result=" + code);
	}
}
