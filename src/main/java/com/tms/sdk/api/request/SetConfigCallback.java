package com.tms.sdk.api.request;

import com.tms.sdk.api.APIManager;

/**
 * setConfig.m 결과: 성공하면 알림 설정을 저장한다
 */
final class SetConfigCallback extends ResultProcCallback {

	SetConfigCallback(SetConfig request, APIManager.APICallback callback) {
		super(request::requiredResultProc, callback);
	}
}
