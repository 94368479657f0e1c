package com.tms.sdk.api.request;

import com.tms.sdk.api.APIManager;
import com.tms.sdk.common.util.Prefs;
import com.tms.sdk.common.util.TMSUtil;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * readMsg.m 재전송 결과: 성공하면 보낸 항목을 저장소에서 빼고 재전송 횟수를 0 으로, 실패하면 다시 예약한다
 */
final class ReadMsgResendCallback extends ReadMsgArrayCallback {

	ReadMsgResendCallback(ReadMsg request, JSONArray reads, APIManager.APICallback callback) {
		super(request, reads, callback);
	}

	@Override
	void onSent() {
		Set<String> sent = new HashSet<>();
		for (int i = 0; i < reads.length(); i++) {
			JSONObject read = reads.optJSONObject(i);
			if (read != null) {
				sent.add(read.optString("msgId"));
			}
		}
		JSONArray stored = TMSUtil.getResendArray(request.mContext);
		JSONArray rest = new JSONArray();
		for (int i = 0; i < stored.length(); i++) {
			JSONObject read = stored.optJSONObject(i);
			if (read != null && !sent.contains(read.optString("msgId"))) {
				rest.put(read);
			}
		}
		Prefs prefs = new Prefs(request.mContext);
		prefs.putString(TMSUtil.PREF_READ_RESEND, rest.length() > 0 ? rest.toString() : "");
		prefs.putInt(ReadMsgResendScheduler.PREF_READMSG_RESEND_COUNT, 0);
	}

	@Override
	void onFailed() {
		request.sendReadEventToBatch(reads, true);
	}
}
