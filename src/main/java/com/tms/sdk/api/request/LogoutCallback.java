package com.tms.sdk.api.request;

import com.tms.sdk.api.APIManager;

/**
 * logout.m 결과: 성공하면 로그아웃 상태와 알림 설정을 저장한다
 */
final class LogoutCallback extends ResultProcCallback {

	LogoutCallback(Logout request, APIManager.APICallback callback) {
		super(request::requiredResultProc, callback);
	}
}
