package com.tms.sdk;

import android.content.Context;
import android.content.Intent;

import com.tms.sdk.push.PushReceiver;

public class TMS implements ITMSConsts {

	private static TMS instance;

	private final Context mContext;

	private TMS(Context context) {
		mContext = context;
	}

	public static synchronized TMS getInstance(Context context) {
		Context appContext = context.getApplicationContext();
		if (instance == null || instance.mContext != appContext) {
			instance = new TMS(appContext);
		}
		return instance;
	}

	/**
	 * 런처 뱃지를 0 으로 만든다. isClearAll 이 true 이면 표시된 알림도 모두 지운다. (PushReceiver 뱃지 타입 4)
	 */
	public void clearLauncherBadgeValue(boolean isClearAll) {
		Intent intent = new Intent(mContext, PushReceiver.class);
		intent.setAction("pushreceiver.badge.action");
		intent.putExtra("pushreceiver.badge.type", 4);
		intent.putExtra("pushreceiver.badge.extra", isClearAll);
		mContext.sendBroadcast(intent);
	}
}
