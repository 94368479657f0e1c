package com.tms.sdk.api.request;

import com.tms.sdk.api.APIManager;


/**
 * deleteMsg.m 결과 (String) : DeleteMsgArrayCallback 과 같이 처리한다
 */
final class DeleteMsgStringCallback extends DeleteMsgArrayCallback {

	DeleteMsgStringCallback(DeleteMsg request, String msgId, APIManager.APICallback callback) {
		super(request, request.getJsonArrayFromMsgId(msgId), callback);
	}
}
