package com.tms.sdk.api.request;

import com.tms.sdk.api.APIManager;
import com.tms.sdk.bean.Msg;

import java.util.ArrayList;

/**
 * deleteMsg.m 결과 (ArrayList<Msg>) : DeleteMsgArrayCallback 과 같이 처리한다
 */
final class DeleteMsgListCallback extends DeleteMsgArrayCallback {

	DeleteMsgListCallback(DeleteMsg request, ArrayList<Msg> list, APIManager.APICallback callback) {
		super(request, request.getJsonArrayFromMsgList(list), callback);
	}
}
