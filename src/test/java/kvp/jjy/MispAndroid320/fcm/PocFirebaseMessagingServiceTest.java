package kvp.jjy.MispAndroid320.fcm;

import static kvp.jjy.MispAndroid320.Looping.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tms.sdk.TmsStandInServer;
import com.tms.sdk.common.util.Prefs;
import com.tms.sdk.common.util.TMSUtil;
import com.tms.sdk.db.TMSDB;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import kvp.jjy.MispAndroid320.GCM.HumusonNotification;
import kvp.jjy.MispAndroid320.R;
import kvp.jjy.MispAndroid320.api.server.RestServer;
import kvp.jjy.MispAndroid320.poc.intro.IntroPreferInfo;
import kvp.jjy.MispAndroid320.poc.main.PocMainActivity;
import kvp.jjy.MispAndroid320.poc.main.PocSubActivity;
import kvp.jjy.MispAndroid320.poc.paybooc.PayBoocInfo;
import mvvm.data.unifyData.UnifyResponse;
import mvvm.poc.alerts.AlertsActivity;

/** Push (job 9): a message received over FCM is notified, opened, listed in the inbox, read and deleted. */
@RunWith(RobolectricTestRunner.class)
public class PocFirebaseMessagingServiceTest {

	private Application app;
	private TmsStandInServer server;
	private RestServer rest;
	private PocFirebaseMessagingService service;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		server = new TmsStandInServer(0, 0, "obvivik");
		new Prefs(app).putString("server_url", server.apiUrl());
		new Prefs(app).putString("private_server_url", server.broker.url());
		rest = new RestServer(0).start().pointAppHere();
		JsonObject member = new JsonObject();
		member.addProperty("svcMemNo", "M1");
		rest.state().addMember(member);
		// the member is signed in (the login job's result)
		PayBoocInfo.setLogin(new Gson().fromJson("{mngAuthIfRVO:{resCode:'0000',response:{svcMemNo:'M1',jnMemId:'U1',sessionId:'SS1'}}}",
				UnifyResponse.class), "LT1", "U1");
		new IntroPreferInfo(app).setTermsAgreed(true);
		service = Robolectric.buildService(PocFirebaseMessagingService.class).create().get();
	}

	@After
	public void tearDown() throws Exception {
		server.stop();
		rest.stop();
		PayBoocInfo.setLogin(null, "", "");
	}

	@Test
	public void pushIsNotifiedOpenedListedAndDeleted() throws Exception {
		// the push server sends the message to the device and keeps it in the member's inbox
		service.onMessageReceived(new RemoteMessage.Builder("obvivik@fcm.googleapis.com")
				.addData("i", "F1").addData("notiTitle", "카드 승인").addData("notiMsg", "10,000원 결제").addData("t", "T")
				.build());
		rest.state().addPushMessage("M1", inboxEntry("F1", "U-1", "auth", "202401021200", "카드 승인", "10,000원 결제"));
		rest.state().addPushMessage("M1", inboxEntry("F0", "U-0", "ad", "202401011200", "이벤트", "혜택 안내"));
		idle();

		assertTrue(TMSDB.getInstance(app).isDuplicateMsgForPushReceiver("F1"));
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(1, shadowOf(nm).getAllNotifications().size());
		Notification notification = shadowOf(nm).getAllNotifications().get(0);
		assertEquals("카드 승인", notification.extras.getString(Notification.EXTRA_TITLE));

		// a tap opens the app's click screen: it reports the read and hands the message to the main screen
		Intent click = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(HumusonNotification.class.getName(), click.getComponent().getClassName());
		HumusonNotification landing = Robolectric.buildActivity(HumusonNotification.class, click).create().get();
		Intent main = shadowOf(landing).getNextStartedActivity();
		assertEquals(PocMainActivity.class.getName(), main.getComponent().getClassName());
		assertEquals("10,000원 결제", main.getStringExtra(HumusonNotification.NOTI_MSG));
		waitFor(() -> server.device(TMSUtil.getAppUserId(app)) != null && !server.device(TMSUtil.getAppUserId(app)).reads.isEmpty());
		assertEquals(Arrays.asList("F1"), server.device(TMSUtil.getAppUserId(app)).reads);

		// a message without a page opens the inbox over the main screen, with the message in a popup
		PocMainActivity home = Robolectric.buildActivity(PocMainActivity.class, main).setup().get();
		Intent inbox = nextStarted(home);
		assertEquals(AlertsActivity.class.getName(), inbox.getComponent().getClassName());
		ActivityController<AlertsActivity> controller = Robolectric.buildActivity(AlertsActivity.class, inbox).setup();
		AlertsActivity alerts = controller.get();
		assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.findViewById(R.id.tv_popup_title) != null
				&& "카드 승인".equals(((TextView) d.findViewById(R.id.tv_popup_title)).getText().toString())));

		// the inbox lists the member's messages, newest first
		RecyclerView list = alerts.findViewById(R.id.rv_benefit);
		waitFor(() -> titles(list).equals(Arrays.asList("카드 승인", "이벤트")));

		// opening one marks it read and clicked on the server
		list.getChildAt(1).performClick();
		waitFor(() -> "Y".equals(entry("F0", "clickYn")));
		assertEquals("Y", entry("F0", "readYn"));

		// delete mode: check one and delete it
		alerts.clickMenuItem(alerts.findViewById(R.id.tv_menu_itme_2));
		titles(list);
		list.getChildAt(0).performClick();
		assertTrue(alerts.binding.btnAlertsConfirm.isEnabled());
		alerts.clickDeleteConfirmBtn(alerts.findViewById(R.id.btn_delete));
		waitFor(() -> titles(list).equals(Arrays.asList("이벤트")));
		assertEquals(1, rest.state().pushMessages("M1").size());
		assertFalse(alerts.binding.btnAlertsConfirm.isEnabled());
	}

	@Test
	public void aPushWithAPageOpensItInTheSubScreenAndOneWithoutIdIsNotShown() throws Exception {
		service.onMessageReceived(new RemoteMessage.Builder("obvivik@fcm.googleapis.com").addData("notiMsg", "x").build());
		service.onMessageReceived(new RemoteMessage.Builder("obvivik@fcm.googleapis.com")
				.addData("i", "F2").addData("notiTitle", "이용 내역").addData("notiMsg", "오픈페이").addData("t", "T")
				.addData("wcode", "2PA").addData("d", "{\"l\":\"app://history?m=1\"}").build());
		idle();
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(1, shadowOf(nm).getAllNotifications().size());

		Intent click = shadowOf(shadowOf(nm).getAllNotifications().get(0).contentIntent).getSavedIntent();
		Intent main = shadowOf(Robolectric.buildActivity(HumusonNotification.class, click).create().get()).getNextStartedActivity();
		PocMainActivity home = Robolectric.buildActivity(PocMainActivity.class, main).setup().get();
		Intent sub = nextStarted(home);
		assertEquals(PocSubActivity.class.getName(), sub.getComponent().getClassName());
		assertEquals(rest.url() + "/push/gate?pushType=2PA&appLink=app%3A%2F%2Fhistory%3Fm%3D1", sub.getStringExtra("URL"));
	}

	@Test
	public void theInboxTabsFilterByGroupAndNoSessionClosesIt() throws Exception {
		rest.state().addPushMessage("M1", inboxEntry("A1", "U-1", "auth", "202401031200", "승인", ""));
		rest.state().addPushMessage("M1", inboxEntry("A2", "U-2", "oauth", "202401021200", "해외 승인", ""));
		rest.state().addPushMessage("M1", inboxEntry("B1", "U-3", "ad", "202401011200", "혜택", ""));
		rest.state().addPushMessage("M1", inboxEntry("N1", "U-4", "notice", "202401001200", "공지", ""));
		AlertsActivity alerts = Robolectric.buildActivity(AlertsActivity.class).setup().get();
		RecyclerView list = alerts.findViewById(R.id.rv_benefit);
		waitFor(() -> titles(list).size() == 4);
		alerts.binding.tlItem.getTabAt(1).select();
		assertEquals(Arrays.asList("승인", "해외 승인"), titles(list));
		alerts.binding.tlItem.getTabAt(2).select();
		assertEquals(Arrays.asList("혜택"), titles(list));

		PayBoocInfo.setLogin(null, "", "");
		assertTrue(Robolectric.buildActivity(AlertsActivity.class).setup().get().isFinishing());
	}

	@Test
	public void newTokenIsRegisteredWithThePushServer() throws InterruptedException {
		service.onNewToken("fcm-token-1");
		waitFor(() -> !TMSUtil.getAppUserId(app).isEmpty());
		assertEquals("fcm-token-1", server.device(TMSUtil.getAppUserId(app)).pushToken);
	}

	private static JsonObject inboxEntry(String msgId, String userMsgId, String group, String regDate, String title, String text) {
		JsonObject msg = new JsonObject();
		msg.addProperty("msgId", msgId);
		msg.addProperty("userMsgId", userMsgId);
		msg.addProperty("msgGrpCd", group);
		msg.addProperty("map3", "");
		msg.addProperty("regDate", regDate);
		msg.addProperty("pushTitle", title);
		msg.addProperty("pushMsg", text);
		return msg;
	}

	/** The titles of the inbox rows, as laid out on screen. */
	private static List<String> titles(RecyclerView list) {
		list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 1000, 4000);
		List<String> titles = new ArrayList<>();
		for (int i = 0; i < list.getChildCount(); i++) {
			titles.add(((TextView) list.getChildAt(i).findViewById(R.id.title_text)).getText().toString());
		}
		return titles;
	}

	private String entry(String msgId, String flag) {
		for (com.google.gson.JsonElement m : rest.state().pushMessages("M1")) {
			if (msgId.equals(m.getAsJsonObject().get("msgId").getAsString())) {
				return m.getAsJsonObject().has(flag) ? m.getAsJsonObject().get(flag).getAsString() : "";
			}
		}
		return "";
	}

	/** The main screen opens the push once it has reloaded the cards from the server. */
	private static Intent nextStarted(Activity activity) throws InterruptedException {
		Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return next[0];
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

}
