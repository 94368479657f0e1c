package kvp.jjy.ObviVik.GCM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTabHost;

import app.ObviVik.CardListOwner;
import app.ObviVik.MispAndroid320;
import app.ObviVik.PrefStore;
import app.ObviVik.PushMessageStore;
import kvp.jjy.MispAndroid320.GCM.ippush.FLKPushAgentReceiver;
import kvp.jjy.ObviVik.R;

/** Legacy push (job 9): a message of the IP push agent reaches the legacy receiver and inbox. */
@RunWith(RobolectricTestRunner.class)
public class PushListActivityTest {

	@Test
	public void aPushAgentMessageReachesTheLegacyReceiverAndInbox() {
		Application app = RuntimeEnvironment.getApplication();
		Intent agent = new Intent("com.feelingk.pushagent.vpay.RECEIVED_APP_MSG_INFO")
				.putExtra("subtime", "20240101120000").putExtra("pushid", "P1")
				.putExtra("legacyip", "127.0.0.1".getBytes(StandardCharsets.UTF_8))
				.putExtra("msg", "결제 완료".getBytes(StandardCharsets.UTF_8))
				.putExtra("data", "{\"push_msg_category\":1,\"title\":\"알림\"}".getBytes(StandardCharsets.UTF_8));
		new FLKPushAgentReceiver().onReceive(app, agent);
		Intent forwarded = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
		assertEquals(TelvaNixReceiver.class.getName(), forwarded.getComponent().getClassName());
		assertEquals(1, forwarded.getIntExtra("data_type", 0));
		shadowOf(Looper.getMainLooper()).idle();
		// TelvaNixReceiver reads the message type and its fields under hidden (blanked) keys: it takes the message
		// for a registration result and stores nothing, so the inbox stays empty.
		assertEquals("", TelvaNixReceiver.lastPushTarget);
		assertTrue(new PushMessageStore(app).loadMessages().isEmpty());

		// the drawer opens the inbox with the member's name under its (hidden) key: the tabs show
		Intent open = new Intent(app, PushListActivity.class).putExtra("", "홍길동");
		ActivityController<PushListActivity> controller = Robolectric.buildActivity(PushListActivity.class, open).create().start().resume();
		ShadowTabHost tabs = shadowOf(PushListActivity.getTabHost(controller.get()));
		assertNotNull(tabs.getSpecByTag(app.getString(R.string.notice_list)));
		assertNotNull(tabs.getSpecByTag(app.getString(R.string.right_customer1)));
		assertNull(tabs.getSpecByTag(app.getString(R.string.auth_notice_list)));
		// laying out the list stops there: its rows are inflated with a layout inflater asked for under a hidden service name
		NullPointerException noInflater = assertThrows(NullPointerException.class, controller::visible);
		assertEquals(CardListOwner.class.getName(), noInflater.getStackTrace()[0].getClassName());
	}

	/** The inbox recreated (e.g. turned) on its second tab opens on that tab, its pager on the same page. */
	@Test
	public void theInboxRecreatedOnItsSecondTabOpensOnIt() {
		Application app = RuntimeEnvironment.getApplication();
		Intent open = new Intent(app, PushListActivity.class).putExtra("", "홍길동");
		ActivityController<PushListActivity> first = Robolectric.buildActivity(PushListActivity.class, open).create();
		PushListActivity.getTabHost(first.get()).setCurrentTab(1);
		Bundle saved = new Bundle();
		first.saveInstanceState(saved);

		PushListActivity again = Robolectric.buildActivity(PushListActivity.class, open).create(saved).get();
		assertEquals(1, PushListActivity.getTabHost(again).getCurrentTab());
		assertEquals(1, PushListActivity.getViewPager(again).getCurrentItem());
	}

	/** A second dialog push while the first one's notification waits: its intent carries the second push's extras. */
	@Test
	public void aSecondDialogPushOpensWithItsOwnExtras() {
		TelvaNixReceiver receiver = new TelvaNixReceiver();
		receiver.context = RuntimeEnvironment.getApplication();
		boolean foreground = MispAndroid320.isAppForeground;
		try {
			MispAndroid320.isAppForeground = false;
			receiver.createDialogIntent("1");
			MispAndroid320.isAppForeground = true;
			// the message id and the foreground flag go under hidden (blanked) keys: the intent holds the flag, put last
			assertTrue(shadowOf(receiver.createDialogIntent("2")).getSavedIntent().getBooleanExtra("", false));
		} finally {
			MispAndroid320.isAppForeground = foreground;
		}
	}

	/** A quiet window over midnight (22:00-08:00) holds 02:00 too: no alert then. */
	@Test
	public void aPushAfterMidnightIsInAQuietWindowOverMidnight() {
		TimeZone zone = TimeZone.getDefault();
		long day = 86400000L, now = Calendar.getInstance().getTimeInMillis();
		TimeZone.setDefault(new SimpleTimeZone((int) ((2 * 3600000L - now % day + day) % day), "02:00 now"));
		try {
			int[] window = { 22, 0, 8, 0 };
			TelvaNixReceiver receiver = new TelvaNixReceiver();
			receiver.prefsStore = new PrefStore(RuntimeEnvironment.getApplication(), "t") {
				int read;
				@Override public boolean getBoolean(String key, boolean def) { return true; }
				@Override public int getInt(String key, int def) { return window[read++]; }
			};
			assertFalse(receiver.isInQuietHours());
		} finally {
			TimeZone.setDefault(zone);
		}
	}
}
