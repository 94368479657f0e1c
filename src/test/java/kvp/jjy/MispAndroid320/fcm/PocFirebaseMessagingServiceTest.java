package kvp.jjy.MispAndroid320.fcm;

import static kvp.jjy.MispAndroid320.Looping.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;
import com.tms.sdk.TmsStandInServer;
import com.tms.sdk.common.util.Prefs;
import com.tms.sdk.common.util.TMSUtil;
import com.tms.sdk.db.TMSDB;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PocFirebaseMessagingServiceTest {

	private Application app;
	private TmsStandInServer server;
	private PocFirebaseMessagingService service;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		server = new TmsStandInServer(0, 0, "obvivik");
		new Prefs(app).putString("server_url", server.apiUrl());
		new Prefs(app).putString("private_server_url", server.broker.url());
		service = Robolectric.buildService(PocFirebaseMessagingService.class).create().get();
	}

	@After
	public void tearDown() throws Exception {
		server.stop();
	}

	@Test
	public void fcmMessageBecomesNotificationAndInboxEntry() {
		service.onMessageReceived(new RemoteMessage.Builder("obvivik@fcm.googleapis.com")
				.addData("i", "F1").addData("notiTitle", "카드 승인").addData("notiMsg", "10,000원 결제").addData("t", "T")
				.build());
		idle();

		assertTrue(TMSDB.getInstance(app).isDuplicateMsgForPushReceiver("F1"));
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(1, shadowOf(nm).getAllNotifications().size());
		assertEquals("카드 승인", shadowOf(nm).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TITLE));

		// a message without id, title or text is not shown
		service.onMessageReceived(new RemoteMessage.Builder("obvivik@fcm.googleapis.com").addData("notiMsg", "x").build());
		idle();
		assertEquals(1, shadowOf(nm).getAllNotifications().size());
	}

	@Test
	public void newTokenIsRegisteredWithThePushServer() throws InterruptedException {
		service.onNewToken("fcm-token-1");
		waitFor(() -> !TMSUtil.getAppUserId(app).isEmpty());
		assertEquals("fcm-token-1", server.device(TMSUtil.getAppUserId(app)).pushToken);
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

}
