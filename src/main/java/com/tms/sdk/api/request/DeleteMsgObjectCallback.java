package com.tms.sdk.api.request;

import com.tms.sdk.api.APIManager;
import com.tms.sdk.bean.Msg;

/**
 * deleteMsg.m 결과 (Msg) : DeleteMsgArrayCallback 과 같이 처리한다
 */
final class DeleteMsgObjectCallback extends DeleteMsgArrayCallback {

	DeleteMsgObjectCallback(DeleteMsg request, Msg msg, APIManager.APICallback callback) {
		super(request, request.getJsonArrayFromMsg(msg), callback);
	}
}
