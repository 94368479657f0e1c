package com.tms.sdk.api.request;

import com.tms.sdk.ITMSConsts;
import com.tms.sdk.api.APIManager;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * deleteMsg.m 결과: 성공하면 보낸 메시지를 메시지함에서 지운다. 처음 요청이 실패하면 같은 묶음을 한 번 다시 보낸다
 */
class DeleteMsgArrayCallback implements APIManager.APICallback {

	private final DeleteMsg request;
	private final JSONArray reads;
	private final APIManager.APICallback callback;
	private final boolean resend;

	DeleteMsgArrayCallback(DeleteMsg request, JSONArray reads, APIManager.APICallback callback) {
		this(request, reads, callback, true);
	}

	DeleteMsgArrayCallback(DeleteMsg request, JSONArray reads, APIManager.APICallback callback, boolean resend) {
		this.request = request;
		this.reads = reads;
		this.callback = callback;
		this.resend = resend;
	}

	@Override
	public void response(String code, JSONObject json) {
		if (ITMSConsts.CODE_SUCCESS.equals(code)) {
			request.requiredResultProc(json);
			if (reads != null) {
				for (int i = 0; i < reads.length(); i++) {
					JSONObject read = reads.optJSONObject(i);
					if (read != null) {
						APIManager.getInstance(request.mContext).getTmsDb().deleteMsg(read.optString("msgId"));
					}
				}
			}
		} else if (resend) {
			request.requestResend(reads, callback);
			return;
		}
		if (callback != null) {
			callback.response(code, json);
		}
	}
}
