package com.tms.sdk.api.request;

import android.content.Context;

import com.tms.sdk.api.APIManager;
import com.tms.sdk.common.util.CLog;

import org.json.JSONObject;

/**
 * ReadMsgResendScheduler 가 보낸 재전송 결과
 */
final class ReadMsgResendSchedulerCallback implements APIManager.APICallback {

	private final ReadMsgResendScheduler scheduler;
	private final Context context;

	ReadMsgResendSchedulerCallback(ReadMsgResendScheduler scheduler, Context context) {
		this.scheduler = scheduler;
		this.context = context;
	}

	@Override
	public void response(String code, JSONObject json) {
		CLog.i("[ReadMsgResend] resend result=" + code);
	}
}
