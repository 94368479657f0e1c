package com.telvanix.lib;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.telvanix.lib.config.StateNames;
import com.telvanix.lib.db.DbHelper;
import com.telvanix.lib.server.ServerConnection;
import com.telvanix.lib.util.ContextHolder;
import com.telvanix.lib.util.Logger2;

/**
 * ALLIM 라이브러리: 앱이 보낸 명령(PushApis.INTENT.ACTION_SEND)을 처리하고 결과와 메시지를 앱에 보낸다.
 */
public final class AllimLib {

	/** 현재 상태 (StateNames). 처음 쓸 때 DB 에서 읽는다 */
	static volatile int state = -1;
	static final Object stateLock = new Object();

	/** 명령 하나의 처리 */
	abstract static class BaseCallback {
		abstract void onResult(Bundle result);
	}

	private final Context context;
	private final DbHelper dbHelper;

	public AllimLib(final Context context) {
		this.context = context.getApplicationContext();
		if (ContextHolder.get() == null) {
			ContextHolder.set(this.context);
		}
		dbHelper = new DbHelper(this.context);
		synchronized (stateLock) {
			if (state < 0) {
				state = dbHelper.currentState();
			}
		}
	}

	/** 앱이 보낸 명령을 KEY.TYPE 에 맞는 처리로 넘긴다 */
	public void onOrder(final Bundle order) {
		int type = order.getInt(PushApis.KEY.TYPE, -1);
		Logger2.debug("AllimLib::onOrder() type = " + type + ", LIB_STATE = " + StateNames.nameOf(state));
		BaseCallback callback;
		switch (type) {
			case PushApis.TYPE_REGISTER: callback = new RegisterCallback(this); break;
			case PushApis.TYPE_START: callback = new StartCallback(this); break;
			case PushApis.TYPE_REFRESH: callback = new RefreshCallback(this); break;
			case PushApis.TYPE_STOP: callback = new StopCallback(this); break;
			case PushApis.TYPE_UNREGISTER: callback = new UnregisterCallback(this); break;
			case PushApis.TYPE_FEEDBACK: callback = new FeedbackCallback(this); break;
			default:
				Logger2.warn("AllimLib::onOrder() unknown type " + type);
				return;
		}
		callback.onResult(order);
	}

	void register(final String cpId, final String serviceId, final String additionalInfo, final String publicRegId,
			final boolean[] cateRejectSet, final String phoneNum) {
		if (TextUtils.isEmpty(cpId) || TextUtils.isEmpty(serviceId)) {
			notifyResult(PushApis.TYPE_REGISTER, 0, "invalid parameter");
			return;
		}
		Bundle reg = new Bundle();
		reg.putString("cp_id", cpId);
		reg.putString("service_id", serviceId);
		reg.putString("additional_info", additionalInfo);
		reg.putString("public_reg_id", publicRegId);
		reg.putBooleanArray("cate_reject_set", cateRejectSet);
		reg.putString("phone_num", phoneNum);
		dbHelper.saveRegistration(reg);
		if (dbHelper.currentState() == StateNames.NONE && dbHelper.transition(StateNames.REGISTERED)) {
			state = StateNames.REGISTERED;
		}
		ServerConnection connection = ServerConnection.current();
		if (connection != null && connection.isConnected()) {
			connection.register(dbHelper.loadRegistration());
		} else {
			start();
		}
	}

	void unregister(final String serviceId) {
		Bundle reg = dbHelper.loadRegistration();
		ServerConnection connection = ServerConnection.current();
		if (reg != null && connection != null && connection.isConnected()) {
			connection.unregister(reg.getString("reg_id"));
		}
		dbHelper.deleteRegistration(serviceId);
		if (dbHelper.loadRegistration() == null) {
			stop();
			if (dbHelper.transition(StateNames.NONE)) {
				state = StateNames.NONE;
			}
		}
		notifyResult(PushApis.TYPE_UNREGISTER, 1, null);
	}

	void start() {
		if (dbHelper.loadRegistration() == null) {
			notifyStartResult(0, "not registered");
			return;
		}
		Intent intent = new Intent(context, ALLIMService.class);
		intent.setAction(ALLIMService.ACTION_START);
		context.startService(intent);
	}

	/** 연결이 있으면 연결을 끝내고 (끝나면 서비스가 멈춘다), 없으면 서비스에 멈춤을 보낸다 */
	void stop() {
		synchronized (stateLock) {
			state = StateNames.STOPPING;
		}
		ServerConnection connection = ServerConnection.current();
		if (connection != null && connection.getStopStatus() == 0) {
			connection.stopServer();
		} else {
			Intent intent = new Intent(context, ALLIMService.class);
			intent.setAction(ALLIMService.ACTION_STOP);
			context.startService(intent);
		}
	}

	/** 서버 목록을 새로 받아 다시 연결한다 */
	void refresh() {
		ServerConnection connection = ServerConnection.current();
		if (connection != null && connection.getStopStatus() == 0) {
			connection.refresh();
		} else {
			start();
		}
		notifyResult(PushApis.TYPE_REFRESH, 1, null);
	}

	void feedback(final int feedback, final String pushMsgId) {
		ServerConnection connection = ServerConnection.current();
		if (connection == null || !connection.isConnected()) {
			notifyResult(PushApis.TYPE_FEEDBACK, 0, "not connected with server");
			return;
		}
		connection.feedback(feedback, pushMsgId);
	}

	void notifyStartResult(final int result, final String error) {
		notifyResult(PushApis.TYPE_START, result, error);
	}

	void notifyStopResult(final int result, final String error) {
		notifyResult(PushApis.TYPE_STOP, result, error);
	}

	static void notifyStatus(final int result, final String info) {
		notifyResult(PushApis.TYPE_STATUS, result, info);
	}

	/** 저장한 등록 정보로 명령(type)을 앱이 보낸 것처럼 다시 보낸다 */
	static void requestOrder(final int type) {
		Context ctx = ContextHolder.get();
		if (ctx == null) {
			return;
		}
		Bundle order = new DbHelper(ctx).loadRegistration();
		if (order == null) {
			order = new Bundle();
		}
		order.putInt(PushApis.KEY.TYPE, type);
		Intent intent = new Intent(PushApis.INTENT.ACTION_SEND);
		intent.setPackage(ctx.getPackageName());
		intent.addCategory(ctx.getPackageName());
		intent.putExtras(order);
		ctx.sendBroadcast(intent);
	}

	/** 서버의 등록 결과 */
	public static void onRegistered(final String serviceId, final int result, final String regId, final String error) {
		Context ctx = ContextHolder.get();
		if (ctx == null) {
			return;
		}
		Bundle extras = new Bundle();
		extras.putInt(PushApis.KEY.TYPE, PushApis.TYPE_REGISTER);
		extras.putInt(PushApis.KEY.RESULT, result);
		if (result == 1) {
			new DbHelper(ctx).setRegId(serviceId, regId);
			extras.putString(PushApis.KEY.REG_ID, regId);
		} else {
			extras.putString(PushApis.KEY.ERROR, error);
		}
		send(ctx, extras);
	}

	/** 받은 메시지를 저장하고 앱에 보낸다 */
	public static void onMessage(final Bundle message) {
		Context ctx = ContextHolder.get();
		if (ctx == null) {
			return;
		}
		long now = System.currentTimeMillis();
		ContentValues values = new ContentValues();
		for (String key : new String[] { PushApis.KEY.PUSH_MSG_ID, PushApis.KEY.SERVICE_ID, PushApis.KEY.TITLE, PushApis.KEY.CONTENT, PushApis.KEY.EXTRA }) {
			values.put(key, message.getString(key));
		}
		values.put(PushApis.KEY.RECV_TIME, now);
		new DbHelper(ctx).insertMsg(values);

		Bundle extras = new Bundle(message);
		extras.putInt(PushApis.KEY.TYPE, PushApis.TYPE_MESSAGE);
		extras.putLong(PushApis.KEY.RECV_TIME, now);
		send(ctx, extras);
	}

	/** 서버의 결과 (피드백, 해지) */
	public static void notifyResult(final int type, final int result, final String error) {
		Context ctx = ContextHolder.get();
		if (ctx == null) {
			return;
		}
		Bundle extras = new Bundle();
		extras.putInt(PushApis.KEY.TYPE, type);
		extras.putInt(PushApis.KEY.RESULT, result);
		if (error != null) {
			extras.putString(PushApis.KEY.ERROR, error);
		}
		send(ctx, extras);
	}

	private static void send(final Context ctx, final Bundle extras) {
		Intent intent = new Intent(PushApis.INTENT.ACTION_RECEIVE);
		intent.setPackage(ctx.getPackageName());
		intent.addCategory(ctx.getPackageName());
		intent.putExtras(extras);
		ctx.sendBroadcast(intent);
	}
}
