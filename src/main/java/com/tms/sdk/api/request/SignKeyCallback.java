package com.tms.sdk.api.request;

import com.tms.sdk.api.APIManager;

/**
 * getSignKey.m 결과: 성공하면 서명 키를 저장한다
 */
final class SignKeyCallback extends ResultProcCallback {

	SignKeyCallback(GetSignKey request, APIManager.APICallback callback) {
		super(request::requiredResultProc, callback);
	}
}
