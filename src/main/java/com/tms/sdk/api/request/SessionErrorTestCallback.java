package com.tms.sdk.api.request;

import com.tms.sdk.api.APIManager;

/**
 * sessionErrorTest.m 결과
 */
final class SessionErrorTestCallback extends ResultProcCallback {

	SessionErrorTestCallback(SessionErrorTest request, APIManager.APICallback callback) {
		super(request::requiredResultProc, callback);
	}
}
