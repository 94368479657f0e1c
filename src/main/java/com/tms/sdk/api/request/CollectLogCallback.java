package com.tms.sdk.api.request;

import com.tms.sdk.api.APIManager;

/**
 * collectLog.m 결과: 성공하면 보낸 날짜의 로그를 지운다
 */
final class CollectLogCallback extends ResultProcCallback {

	CollectLogCallback(CollectLog request, APIManager.APICallback callback) {
		super(request::requiredResultProc, callback);
	}
}
