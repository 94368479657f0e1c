package com.tms.sdk.push.mqtt;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tms.sdk.common.util.CLog;

/**
 * MQTT 푸시 서비스를 (다시) 시작한다. MQTT.FORCE_START 는 연결을 끊고 새로 시작한다 (부팅 완료 때도 시작)
 */
public class RestartReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		CLog.i("[RestartReceiver] action=" + intent.getAction());
		Intent service = new Intent(context, MQTTService.class);
		try {
			if ("MQTT.FORCE_START".equals(intent.getAction())) {
				context.stopService(service);
			}
			context.startService(service);
		} catch (Exception e) {
			CLog.e("MQTTService start failed : " + e);
		}
	}
}
