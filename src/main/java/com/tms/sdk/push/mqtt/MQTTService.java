package com.tms.sdk.push.mqtt;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.tms.sdk.common.util.CLog;
import com.tms.sdk.common.util.DataKeyUtil;
import com.tms.sdk.common.util.TMSUtil;
import com.tms.sdk.push.PushReceiver;

import java.nio.charset.StandardCharsets;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

/**
 * MQTT 푸시 서비스: TMS 푸시 서버(TMSUtil.getPrivateServerUrl)에 단말 UUID 로 접속해 appUserId 토픽을 구독하고,
 * 받은 메시지를 PushReceiver 로 넘긴다 (extra "org.mosquitto.android.mqtt.MSG").
 * deviceCert.m 이 준 privateFlag 가 Y 가 아니거나 라이선스 E/P, sdkHalt Y 이면 시작하지 않는다.
 */
public class MQTTService extends Service implements MqttCallbackExtended {

	private MqttClient client;
	private Thread connectThread;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (!isPushAllowed()) {
			CLog.w("[MQTTService] push is not allowed");
			stopSelf();
			return START_NOT_STICKY;
		}
		if (client == null && connectThread == null) {
			final String url = TMSUtil.getPrivateServerUrl(this);
			final String clientId = TMSUtil.getUuid(this);
			final String topic = TMSUtil.getAppUserId(this);
			connectThread = new Thread(() -> connect(url, clientId, topic), "tms-mqtt");
			connectThread.start();
		}
		return START_STICKY;
	}

	private boolean isPushAllowed() {
		if (!"Y".equals(TMSUtil.getMqttFlag(this))) {
			return false;
		}
		String license = TMSUtil.getLicense(this);
		if ("E".equals(license) || "P".equals(license) || "Y".equals(TMSUtil.getSdkHalt(this))) {
			return false;
		}
		if ("Y".equals(TMSUtil.getPrivateUseFlag(this)) && !"Y".equals(DataKeyUtil.getDBKey(this, "private_flag"))) {
			return false;
		}
		return !TextUtils.isEmpty(TMSUtil.getAppUserId(this)) && !TextUtils.isEmpty(TMSUtil.getUuid(this));
	}

	private void connect(String url, String clientId, String topic) {
		try {
			MqttClient c = new MqttClient(url, clientId, new MemoryPersistence());
			MqttConnectOptions options = new MqttConnectOptions();
			options.setCleanSession(true);
			options.setAutomaticReconnect(true);
			options.setConnectionTimeout(10);
			options.setKeepAliveInterval(60);
			c.setCallback(this);
			synchronized (this) {
				client = c;
			}
			c.connect(options);
			CLog.i("[MQTTService] connected " + url);
		} catch (Exception e) {
			CLog.e("[MQTTService] connect failed : " + e);
			synchronized (this) {
				client = null;
			}
		} finally {
			connectThread = null;
		}
	}

	@Override
	public void connectComplete(boolean reconnect, String serverURI) {
		try {
			client.subscribe(TMSUtil.getAppUserId(this), 1);
		} catch (Exception e) {
			CLog.e("[MQTTService] subscribe failed : " + e);
		}
	}

	@Override
	public void connectionLost(Throwable cause) {
		CLog.w("[MQTTService] connection lost : " + cause);
	}

	@Override
	public void messageArrived(String topic, MqttMessage message) {
		Intent intent = new Intent(this, PushReceiver.class);
		intent.setAction("org.mosquitto.android.mqtt.MSGRECVD");
		intent.putExtra("org.mosquitto.android.mqtt.MSG", new String(message.getPayload(), StandardCharsets.UTF_8));
		sendBroadcast(intent);
	}

	@Override
	public void deliveryComplete(IMqttDeliveryToken token) {
	}

	@Override
	public synchronized void onDestroy() {
		super.onDestroy();
		if (client != null) {
			try {
				if (client.isConnected()) {
					client.disconnect();
				}
				client.close();
			} catch (Exception e) {
				CLog.e("[MQTTService] close failed : " + e);
			}
			client = null;
		}
	}
}
