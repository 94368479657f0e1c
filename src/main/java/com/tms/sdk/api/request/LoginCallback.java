package com.tms.sdk.api.request;

import com.tms.sdk.api.APIManager;

/**
 * login.m 결과: 성공하면 로그인 상태와 알림 설정을 저장한다
 */
final class LoginCallback extends ResultProcCallback {

	LoginCallback(Login request, APIManager.APICallback callback) {
		super(request::requiredResultProc, callback);
	}
}
