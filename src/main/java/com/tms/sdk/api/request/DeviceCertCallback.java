package com.tms.sdk.api.request;

import android.content.Intent;

import com.tms.sdk.ITMSConsts;
import com.tms.sdk.api.APIManager;
import com.tms.sdk.common.util.CLog;
import com.tms.sdk.push.mqtt.MQTTService;

import org.json.JSONObject;

/**
 * deviceCert.m 결과: 성공하면 설정을 저장하고 MQTT 푸시 서비스를 시작한다
 * (서비스는 라이선스, sdkHalt, privateFlag 를 보고 스스로 멈춘다)
 */
final class DeviceCertCallback implements APIManager.APICallback {

	private final DeviceCert request;
	private final APIManager.APICallback callback;

	DeviceCertCallback(DeviceCert request, APIManager.APICallback callback) {
		this.request = request;
		this.callback = callback;
	}

	@Override
	public void response(String code, JSONObject json) {
		if (ITMSConsts.CODE_SUCCESS.equals(code) && request.requiredResultProc(json)) {
			try {
				request.mContext.startService(new Intent(request.mContext, MQTTService.class));
			} catch (Exception e) {
				CLog.e("MQTTService start failed : " + e);
			}
		}
		if (callback != null) {
			callback.response(code, json);
		}
	}
}
