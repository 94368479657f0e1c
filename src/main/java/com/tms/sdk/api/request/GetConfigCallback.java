package com.tms.sdk.api.request;

import com.tms.sdk.api.APIManager;

/**
 * deviceCert.m (설정 조회) 결과: 성공하면 설정을 저장한다
 */
final class GetConfigCallback extends ResultProcCallback {

	GetConfigCallback(GetConfig request, APIManager.APICallback callback) {
		super(request::requiredResultProc, callback);
	}
}
