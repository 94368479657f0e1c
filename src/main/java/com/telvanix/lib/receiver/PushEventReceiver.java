package com.telvanix.lib.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.telvanix.lib.ALLIMService;
import com.telvanix.lib.AllimLib;
import com.telvanix.lib.OrderManager;
import com.telvanix.lib.PushApis;
import com.telvanix.lib.config.StateNames;
import com.telvanix.lib.db.DbHelper;
import com.telvanix.lib.util.ContextHolder;
import com.telvanix.lib.util.Logger2;

/**
 * ALLIM 라이브러리 receiver: 앱의 명령(ACTION_SEND), 연결 뒤 주기 명령(ACTION_ORDER),
 * 서비스 재시작 알람(ALLIMService.ACTION_RESTART), 부팅 완료
 */
public class PushEventReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		Logger2.debug("PushEventReceiver::onReceive() action = " + action);
		if (ContextHolder.get() == null) {
			ContextHolder.set(context.getApplicationContext());
		}
		if (PushApis.INTENT.ACTION_SEND.equals(action)) {
			Bundle order = intent.getExtras();
			if (order != null) {
				new AllimLib(context).onOrder(order);
			}
		} else if (PushApis.INTENT.ACTION_ORDER.equals(action)) {
			OrderManager.getInstance(context.getApplicationContext()).orderOfPeriod(intent.getStringExtra(PushApis.KEY.ORDER));
		} else if (ALLIMService.ACTION_RESTART.equals(action) || Intent.ACTION_BOOT_COMPLETED.equals(action)) {
			// 시작된 상태였을 때만 서비스를 다시 띄운다
			if (new DbHelper(context).currentState() == StateNames.STARTED) {
				Intent service = new Intent(context, ALLIMService.class);
				service.setAction(ALLIMService.ACTION_RESTART);
				service.putExtra("self_start", true);
				context.startService(service);
			}
		}
	}
}
