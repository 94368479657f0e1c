package com.tms.sdk.api.request;

import com.tms.sdk.api.APIManager;

/**
 * clickMsg.m (메시지 하나) 결과
 */
final class ClickStringApiCallback extends ResultProcCallback {

	ClickStringApiCallback(ClickMsg request, APIManager.APICallback callback) {
		super(request::requiredResultProc, callback);
	}
}
