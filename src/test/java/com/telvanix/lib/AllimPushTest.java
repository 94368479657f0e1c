package com.telvanix.lib;

import static kvp.jjy.MispAndroid320.Looping.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import com.telvanix.lib.config.LbAddressTable;
import com.telvanix.lib.db.MsgProvider;
import com.telvanix.lib.server.AllimStandInServer;
import com.telvanix.lib.server.ServerConnection;
import com.telvanix.lib.util.ContextHolder;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class AllimPushTest {

	private Application app;
	private AllimStandInServer server;
	private final List<Bundle> results = new CopyOnWriteArrayList<>();

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// the app's Application (MispAppInfo) has started its ad service and sync alarm: only what the test starts counts
		while (shadowOf(app).getNextStartedService() != null) { }
		while (shadowOf((android.app.AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm() != null) { }
		ContextHolder.set(app);
		AllimLib.state = -1;
		server = new AllimStandInServer(0, "CP1");
		LbAddressTable.LB_DOMAINS = new String[] { server.lbDomain() };
		IntentFilter filter = new IntentFilter(PushApis.INTENT.ACTION_RECEIVE);
		filter.addCategory(app.getPackageName());
		app.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				results.add(intent.getExtras());
			}
		}, filter, Context.RECEIVER_NOT_EXPORTED);
	}

	@After
	public void tearDown() throws Exception {
		ServerConnection connection = ServerConnection.current();
		if (connection != null) {
			connection.stopServer();
			waitFor(() -> ServerConnection.current() == null);
		}
		server.close();
	}

	@Test
	public void registersConnectsReceivesAndStops() throws Exception {
		order(register("CP1"));
		ServiceController<ALLIMService> service = startNextService();

		Bundle registered = waitForResult(PushApis.TYPE_REGISTER);
		assertEquals(1, registered.getInt(PushApis.KEY.RESULT));
		String regId = registered.getString(PushApis.KEY.REG_ID);
		assertEquals(server.regIdOf("S1"), regId);
		assertEquals(1, waitForResult(PushApis.TYPE_START).getInt(PushApis.KEY.RESULT));

		server.push(regId, "P1", "알림", "결제 완료");
		Bundle message = waitForResult(PushApis.TYPE_MESSAGE);
		assertEquals("P1", message.getString(PushApis.KEY.PUSH_MSG_ID));
		assertEquals("결제 완료", message.getString(PushApis.KEY.CONTENT));
		waitFor(() -> server.acked.contains("P1"));
		MsgProvider provider = Robolectric.setupContentProvider(MsgProvider.class, "allim.test");
		try (Cursor c = provider.query(Uri.parse("content://allim.test/msg"), null, "push_msg_id = ?", new String[] { "P1" }, null)) {
			assertTrue(c.moveToFirst());
			assertEquals("알림", c.getString(c.getColumnIndexOrThrow("title")));
		}

		Bundle feedback = new Bundle();
		feedback.putInt(PushApis.KEY.TYPE, PushApis.TYPE_FEEDBACK);
		feedback.putInt("feedback", 1);
		feedback.putString("push_msg_id", "P1");
		order(feedback);
		assertEquals(1, waitForResult(PushApis.TYPE_FEEDBACK).getInt(PushApis.KEY.RESULT));
		assertEquals("P1:1", server.feedbacks.get(0));

		Bundle stop = new Bundle();
		stop.putInt(PushApis.KEY.TYPE, PushApis.TYPE_STOP);
		order(stop);
		waitFor(() -> shadowOf(service.get()).isStoppedBySelf());
		service.destroy();
		assertEquals(1, waitForResult(PushApis.TYPE_STOP).getInt(PushApis.KEY.RESULT));
		waitFor(() -> !server.isOnline(regId));
	}

	@Test
	public void serverRefusingRegistrationIsReported() throws Exception {
		order(register("UNKNOWN"));
		startNextService();

		Bundle registered = waitForResult(PushApis.TYPE_REGISTER);
		assertEquals(0, registered.getInt(PushApis.KEY.RESULT));
		assertEquals("unknown cp_id", registered.getString(PushApis.KEY.ERROR));
		assertNull(server.regIdOf("S1"));
	}

	@Test
	public void startWithoutNetworkFailsAndSchedulesNoRestart() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		order(register("CP1"));
		ServiceController<ALLIMService> service = startNextService();

		assertEquals(0, waitForResult(PushApis.TYPE_START).getInt(PushApis.KEY.RESULT));
		assertTrue(shadowOf(service.get()).isStoppedBySelf());
		service.destroy();
		assertNull(shadowOf((android.app.AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
		assertEquals(0, server.lbRequests.get());
	}

	@Test
	public void stopCommandEndsTheRunningConnectionBeforeTheService() throws Exception {
		order(register("CP1"));
		ServiceController<ALLIMService> service = startNextService();
		assertEquals(1, waitForResult(PushApis.TYPE_START).getInt(PushApis.KEY.RESULT));

		service.withIntent(new Intent(ALLIMService.ACTION_STOP)).startCommand(0, 2);
		waitFor(() -> shadowOf(service.get()).isStoppedBySelf());
		assertNull(ServerConnection.current());
	}

	private Bundle register(String cpId) {
		Bundle reg = new Bundle();
		reg.putInt(PushApis.KEY.TYPE, PushApis.TYPE_REGISTER);
		reg.putString("cp_id", cpId);
		reg.putString("service_id", "S1");
		reg.putString("public_reg_id", "token");
		reg.putBooleanArray("cate_reject_set", new boolean[32]);
		reg.putString("phone_num", "01000000000");
		return reg;
	}

	/** 앱이 보내는 명령 (PushBroadcastSender 와 같은 모양) */
	private void order(Bundle data) {
		Intent intent = new Intent(PushApis.INTENT.ACTION_SEND);
		intent.putExtras(data);
		intent.addCategory(app.getPackageName());
		app.sendBroadcast(intent);
		idle();
	}

	private ServiceController<ALLIMService> startNextService() {
		Intent intent = shadowOf(app).getNextStartedService();
		assertEquals(ALLIMService.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildService(ALLIMService.class, intent).create().startCommand(0, 1);
	}

	private Bundle waitForResult(int type) throws InterruptedException {
		Bundle[] found = new Bundle[1];
		waitFor(() -> {
			for (Bundle b : results) {
				if (b.getInt(PushApis.KEY.TYPE, -1) == type) {
					found[0] = b;
					return true;
				}
			}
			return false;
		});
		return found[0];
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

}
