package com.tms.sdk.api.request;

import com.tms.sdk.ITMSConsts;
import com.tms.sdk.api.APIManager;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * readMsg.m 결과: 성공하면 메시지함에서 읽음으로 바꾸고, 실패하면 재전송하도록 저장한다
 */
class ReadMsgArrayCallback implements APIManager.APICallback {

	final ReadMsg request;
	final JSONArray reads;
	private final APIManager.APICallback callback;

	ReadMsgArrayCallback(ReadMsg request, JSONArray reads, APIManager.APICallback callback) {
		this.request = request;
		this.reads = reads;
		this.callback = callback;
	}

	@Override
	public void response(String code, JSONObject json) {
		if (ITMSConsts.CODE_SUCCESS.equals(code)) {
			request.requiredResultProc(json);
			for (int i = 0; i < reads.length(); i++) {
				JSONObject read = reads.optJSONObject(i);
				if (read != null) {
					request.mDB.updateReadMsg(read.optString("msgId"));
				}
			}
			onSent();
		} else {
			onFailed();
		}
		if (callback != null) {
			callback.response(code, json);
		}
	}

	void onSent() {
	}

	void onFailed() {
		request.sendReadEventToBatch(reads, false);
	}
}
