package com.tms.sdk.api.request;

import com.tms.sdk.api.APIManager;

/**
 * getSignKey.m (고객 ID) 결과: 성공하면 서명 키를 저장한다
 */
final class SignKeyStringCallback extends ResultProcCallback {

	SignKeyStringCallback(GetSignKey request, APIManager.APICallback callback) {
		super(request::requiredResultProc, callback);
	}
}
