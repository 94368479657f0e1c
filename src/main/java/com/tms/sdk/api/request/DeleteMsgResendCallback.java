package com.tms.sdk.api.request;

import com.tms.sdk.api.APIManager;

import org.json.JSONArray;

/**
 * deleteMsg.m 재전송 결과: 다시 보내지 않는다
 */
final class DeleteMsgResendCallback extends DeleteMsgArrayCallback {

	DeleteMsgResendCallback(DeleteMsg request, JSONArray reads, APIManager.APICallback callback) {
		super(request, reads, callback, false);
	}
}
