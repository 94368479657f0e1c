package com.tms.sdk.api.request;

import com.tms.sdk.ITMSConsts;
import com.tms.sdk.api.APIManager;
import com.tms.sdk.common.util.TMSUtil;

import org.json.JSONObject;

/**
 * clickMsg.m (클릭 묶음) 결과: 성공하면 쌓아 둔 클릭 묶음(click_list)을 비운다. 실패하면 남겨 두고 DeviceCert 때 다시 보낸다
 */
final class ClickArrayApiCallback implements APIManager.APICallback {

	private final ClickMsg request;
	private final APIManager.APICallback callback;

	ClickArrayApiCallback(ClickMsg request, APIManager.APICallback callback) {
		this.request = request;
		this.callback = callback;
	}

	@Override
	public void response(String code, JSONObject json) {
		if (ITMSConsts.CODE_SUCCESS.equals(code)) {
			request.requiredResultProc(json);
			TMSUtil.clearArrayPref(request.mContext, "click_list");
		}
		if (callback != null) {
			callback.response(code, json);
		}
	}
}
