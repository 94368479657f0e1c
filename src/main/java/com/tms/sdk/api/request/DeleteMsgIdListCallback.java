package com.tms.sdk.api.request;

import com.tms.sdk.api.APIManager;

import java.util.List;

/**
 * deleteMsg.m 결과 (List<String>) : DeleteMsgArrayCallback 과 같이 처리한다
 */
final class DeleteMsgIdListCallback extends DeleteMsgArrayCallback {

	DeleteMsgIdListCallback(DeleteMsg request, List<String> msgIdList, APIManager.APICallback callback) {
		super(request, request.getJsonArrayFromMsgIdList(msgIdList), callback);
	}
}
