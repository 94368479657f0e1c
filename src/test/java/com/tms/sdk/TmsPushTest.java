package com.tms.sdk;

import static kvp.jjy.MispAndroid320.Looping.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.tms.sdk.api.request.DeviceCert;
import com.tms.sdk.api.request.Login;
import com.tms.sdk.api.request.Logout;
import com.tms.sdk.api.request.ReadMsg;
import com.tms.sdk.api.request.ReadMsgResendScheduler;
import com.tms.sdk.api.request.SessionErrorTest;
import com.tms.sdk.api.request.SetConfig;
import com.tms.sdk.common.util.DataKeyUtil;
import com.tms.sdk.common.util.Prefs;
import com.tms.sdk.common.util.TMSUtil;
import com.tms.sdk.db.TMSDB;
import com.tms.sdk.push.NotificationClickAppCompatActivity;
import com.tms.sdk.push.NotificationSlideService;
import com.tms.sdk.push.PushReceiver;
import com.tms.sdk.push.TMSWebViewBridge;
import com.tms.sdk.push.mqtt.MQTTService;

import java.net.ServerSocket;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class TmsPushTest {

	private Application app;
	private TmsStandInServer server;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// the app's Application (MispAppInfo) has started its ad service and sync alarm: only what the test starts counts
		while (shadowOf(app).getNextStartedService() != null) { }
		while (shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm() != null) { }
		server = new TmsStandInServer(0, 0, "obvivik");
		Prefs prefs = new Prefs(app);
		prefs.putString("server_url", server.apiUrl());
		prefs.putString("private_server_url", server.broker.url());
	}

	@After
	public void tearDown() throws Exception {
		server.stop();
	}

	@Test
	public void registersReceivesPushIntoBoxAndNotificationAndTracksRead() throws Exception {
		assertEquals(ITMSConsts.CODE_SUCCESS, call(cb -> new DeviceCert(app).request(cb)));
		String appUserId = TMSUtil.getAppUserId(app);
		assertNotNull(server.device(appUserId));

		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(MQTTService.class.getName(), started.getComponent().getClassName());
		ServiceController<MQTTService> mqtt = Robolectric.buildService(MQTTService.class, started).create().startCommand(0, 1);
		waitFor(() -> server.broker.isSubscribed(appUserId));

		JSONObject message = new JSONObject()
				.put("i", "M1").put("notiTitle", "카드 승인").put("notiMsg", "10,000원 결제").put("t", "T")
				.put("d", new JSONObject().put("l", "app://pay").toString());
		assertTrue(server.push(appUserId, message));
		TMSDB db = TMSDB.getInstance(app);
		waitFor(() -> db.isDuplicateMsgForPushReceiver("M1"));

		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(1, shadowOf(nm).getAllNotifications().size());
		Notification notification = shadowOf(nm).getAllNotifications().get(0);
		assertEquals("카드 승인", notification.extras.getString(Notification.EXTRA_TITLE));

		// the same message again is dropped
		server.push(appUserId, message);
		Thread.sleep(300);
		idle();
		assertEquals(1, shadowOf(nm).getAllNotifications().size());

		// the notification opens the click activity, which reports the read
		Intent click = shadowOf(notification.contentIntent).getSavedIntent();
		click.setClassName(app, NotificationClickAppCompatActivity.class.getName());
		NotificationClickAppCompatActivity activity = Robolectric.buildActivity(NotificationClickAppCompatActivity.class, click).create().get();
		assertEquals("app://pay", activity.getAppLink());
		Intent clickEvent = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
		assertEquals("pushreceiver.badge.action", clickEvent.getAction());
		assertEquals(2, clickEvent.getIntExtra("pushreceiver.badge.type", 0));
		AtomicReference<String> code = new AtomicReference<>();
		activity.requestReadMsg((c, json) -> code.set(c));
		waitFor(() -> code.get() != null);
		assertEquals(ITMSConsts.CODE_SUCCESS, code.get());
		assertEquals(Arrays.asList("M1"), server.device(appUserId).reads);

		// a link click inside the rich message is sent with the pending clicks
		new TMSWebViewBridge(app).addRichClick("M1", "001", "https://pay.example/", "Y");
		waitFor(() -> server.device(appUserId).clicks.contains("M1"));
		waitFor(() -> TMSUtil.getArrayPref(app, "click_list").length() == 0);
		mqtt.destroy();
	}

	@Test
	public void slidePushRunsForegroundServiceUntilNotificationReceiverStopsIt() throws Exception {
		shadowOf(app).grantPermissions(android.Manifest.permission.FOREGROUND_SERVICE);
		Intent push = new Intent(app, PushReceiver.class).setAction("org.mosquitto.android.mqtt.MSGRECVD");
		push.putExtra("org.mosquitto.android.mqtt.MSG", new JSONObject()
				.put("i", "S1").put("notiTitle", "이벤트").put("notiMsg", "넘겨 보세요").put("t", "T").put("category", "S")
				.put("contents", new JSONObject().put("img", new JSONArray().put(server.apiUrl() + "img/40x20.png")).toString())
				.toString());
		app.sendBroadcast(push);
		idle();

		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(NotificationSlideService.class.getName(), started.getComponent().getClassName());
		ServiceController<NotificationSlideService> slide = Robolectric.buildService(NotificationSlideService.class, started).create().startCommand(0, 1);
		assertTrue(TMSDB.getInstance(app).isDuplicateMsgForPushReceiver("S1"));
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		waitFor(() -> shadowOf(nm).getNotification(235) != null && shadowOf(nm).getNotification(235).bigContentView != null);
		assertEquals(235, shadowOf(slide.get()).getLastForegroundNotificationId());

		// dismissing the notification reaches NotificationReceiver, which stops the service
		app.sendBroadcast(shadowOf(shadowOf(nm).getNotification(235).deleteIntent).getSavedIntent());
		idle();
		assertEquals(NotificationSlideService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
	}

	@Test
	public void slideNextBeforeAnyImageLoadedShowsTheNotificationAndReturns() throws Exception {
		Intent next = new Intent(app, NotificationSlideService.class).setAction("NotificationSlideService.ACTION_NEXT");
		next.putExtra("i", "S2").putExtra("notiTitle", "이벤트").putExtra("notiMsg", "넘겨 보세요").putExtra("t", "T").putExtra("category", "S")
				.putExtra("contents", new JSONObject().put("img", new JSONArray().put(server.apiUrl() + "img/40x20.png").put(server.apiUrl() + "img/20x40.png")).toString());
		NotificationSlideService slide = Robolectric.buildService(NotificationSlideService.class, next).create().get();
		// the tap runs on a thread of its own, so a slide that never returns fails the test instead of hanging it;
		// off the main thread the image loads it queues last are refused
		Thread tap = new Thread(() -> {
			try {
				slide.onStartCommand(next, 0, 1);
			} catch (IllegalStateException offMainThread) {
			}
		});
		tap.setDaemon(true);
		tap.start();
		tap.join(10000);
		assertFalse(tap.isAlive());

		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		assertNotNull(shadowOf(nm).getNotification(235));
	}

	@Test
	public void slideServiceStartedWithoutActionStopsAndIsDestroyed() {
		ServiceController<NotificationSlideService> slide = Robolectric.buildService(NotificationSlideService.class,
				new Intent(app, NotificationSlideService.class)).create().startCommand(0, 1);
		assertTrue(shadowOf(slide.get()).isStoppedBySelf());

		slide.destroy();
		Intent update = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
		assertEquals(1, update.getIntExtra("pushreceiver.badge.type", 0));
	}

	@Test
	public void loginOfAnotherCustomerEmptiesTheBoxAndNotiFlagOffHidesPushes() throws Exception {
		assertEquals(ITMSConsts.CODE_SUCCESS, call(cb -> new DeviceCert(app).request(cb)));
		String appUserId = TMSUtil.getAppUserId(app);
		receive("M1");
		assertTrue(TMSDB.getInstance(app).isDuplicateMsgForPushReceiver("M1"));

		assertEquals(ITMSConsts.CODE_SUCCESS, call(cb -> new Login(app).request("C1", cb)));
		assertEquals("C1", server.device(appUserId).custId);
		assertEquals("Y", DataKeyUtil.getDBKey(app, "logined_state"));
		assertFalse(TMSDB.getInstance(app).isDuplicateMsgForPushReceiver("M1"));

		assertEquals(ITMSConsts.CODE_SUCCESS, call(cb -> new SetConfig(app).request(false, true, cb)));
		assertEquals("N", server.device(appUserId).notiFlag);
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		nm.cancelAll();
		receive("M2");
		assertEquals(0, shadowOf(nm).getAllNotifications().size());
	}

	@Test
	public void pushesReceivedWhileLoggedOutStayInTheBoxOverTheNextDeviceCert() throws Exception {
		assertEquals(ITMSConsts.CODE_SUCCESS, call(cb -> new DeviceCert(app).request(cb)));
		assertEquals(ITMSConsts.CODE_SUCCESS, call(cb -> new Login(app).request("C1", cb)));
		assertEquals(ITMSConsts.CODE_SUCCESS, call(cb -> new Logout(app).request(cb)));
		assertEquals(ITMSConsts.CODE_SUCCESS, call(cb -> new DeviceCert(app).request(cb)));
		receive("M5");

		assertEquals(ITMSConsts.CODE_SUCCESS, call(cb -> new DeviceCert(app).request(cb)));
		assertTrue(TMSDB.getInstance(app).isDuplicateMsgForPushReceiver("M5"));
	}

	private void receive(String msgId) throws Exception {
		Intent push = new Intent(app, PushReceiver.class).setAction("org.mosquitto.android.mqtt.MSGRECVD");
		push.putExtra("org.mosquitto.android.mqtt.MSG", new JSONObject()
				.put("i", msgId).put("notiTitle", "제목").put("notiMsg", "본문").put("t", "T").toString());
		app.sendBroadcast(push);
		idle();
	}

	@Test
	public void serverRefusingDeviceCertStoresNothingAndStartsNoPush() throws Exception {
		server.stop();
		server = new TmsStandInServer(0, 0);
		new Prefs(app).putString("server_url", server.apiUrl());

		assertEquals("101", call(cb -> new DeviceCert(app).request(cb)));
		assertEquals("", TMSUtil.getAppUserId(app));
		assertEquals(null, shadowOf(app).getNextStartedService());
	}

	@Test
	public void expiredLicenseStopsThePushService() throws Exception {
		server.license = "E";
		assertEquals(ITMSConsts.CODE_SUCCESS, call(cb -> new DeviceCert(app).request(cb)));
		assertEquals(MQTTService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());

		ServiceController<MQTTService> mqtt = Robolectric.buildService(MQTTService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
		assertTrue(shadowOf(mqtt.get()).isStoppedBySelf());
	}

	@Test
	public void sessionErrorRenewsTheSessionAndRetriesOnce() throws Exception {
		assertEquals(ITMSConsts.CODE_SUCCESS, call(cb -> new DeviceCert(app).request(cb)));
		server.calls.clear();

		assertEquals(ITMSConsts.CODE_SUCCESS, call(cb -> new SessionErrorTest(app).request(cb)));
		assertEquals(Arrays.asList("sessionErrorTest.m", "deviceCert.m", "sessionErrorTest.m"), server.calls);
	}

	@Test
	public void readWithoutNetworkIsStoredAndResentByAlarm() throws Exception {
		assertEquals(ITMSConsts.CODE_SUCCESS, call(cb -> new DeviceCert(app).request(cb)));
		String appUserId = TMSUtil.getAppUserId(app);
		int closedPort;
		try (ServerSocket s = new ServerSocket(0)) {
			closedPort = s.getLocalPort();
		}
		new Prefs(app).putString("server_url", "http://127.0.0.1:" + closedPort + "/");

		assertEquals(ITMSConsts.CODE_CONNECT_ERROR, call(cb -> new ReadMsg(app).request("M7", cb)));
		assertEquals("M7", TMSUtil.getResendArray(app).getJSONObject(0).getString("msgId"));
		idle();
		AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		Intent resend = shadowOf(shadowOf(am).getNextScheduledAlarm().operation).getSavedIntent();
		assertEquals(ReadMsgResendScheduler.ACTION_RESEND_RESEND, resend.getAction());

		new Prefs(app).putString("server_url", server.apiUrl());
		app.sendBroadcast(resend);
		waitFor(() -> !server.device(appUserId).reads.isEmpty());
		waitFor(() -> TMSUtil.getResendArray(app).length() == 0);
		assertEquals(Arrays.asList("M7"), server.device(appUserId).reads);
	}

	interface Call {
		void run(com.tms.sdk.api.APIManager.APICallback callback);
	}

	private String call(Call call) throws InterruptedException {
		AtomicReference<String> code = new AtomicReference<>();
		call.run((c, json) -> code.set(c));
		waitFor(() -> code.get() != null);
		return code.get();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

}
