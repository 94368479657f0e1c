package com.quataza.paybooctrendv.utils;

import static kvp.jjy.MispAndroid320.Looping.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.widget.CheckBox;
import android.widget.TextView;

import com.quataza.paybooctrendv.R;
import com.quataza.paybooctrendv.RewardServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import core.PrefsStore;

@RunWith(RobolectricTestRunner.class)
public class PbTvContViewerTest {
	private RewardServer server;

	@Before
	public void setUp() throws Exception {
		server = RewardServer.start();
		PrefsStore.prefs = null;
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private PbTvContViewer launch(String mediaUser) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PbTvContViewer.class);
		if (mediaUser != null) {
			intent.putExtra("media_user", mediaUser);
		}
		return Robolectric.buildActivity(PbTvContViewer.class, intent).setup().get();
	}

	// a new user loads the trend page, agrees to the terms and is registered with the reward server
	@Test
	public void newUserAgreesAndIsRegistered() throws Exception {
		PbTvContViewer viewer = launch("u7");
		String url = shadowOf(viewer.mainWebView).getLastLoadedUrl();
		assertTrue(url, url.startsWith("http://127.0.0.1:18981/?TV=partner&mediaId=7&"));
		assertTrue(url, url.contains("&mediaUserId=u7&"));

		waitFor(() -> ShadowDialog.getLatestDialog() != null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		ShadowSettings.setCanDrawOverlays(true);
		CheckBox win = dialog.findViewById(R.id.win_agree);
		win.performClick();
		TextView send = dialog.findViewById(R.id.btn_send);
		send.performClick();
		waitFor(() -> !dialog.isShowing());
		assertTrue(server.isRegistered("7", "u7"));
	}

	// without a media user the viewer closes; the server refuses the empty user
	@Test
	public void missingMediaUserCloses() throws Exception {
		PbTvContViewer viewer = launch(null);
		assertTrue(viewer.isFinishing());
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
		assertFalse(server.isRegistered("7", ""));
	}

	// the consent cannot be sent until every box is checked
	@Test
	public void sendNeedsAllAgreements() throws Exception {
		launch("u8");
		waitFor(() -> ShadowDialog.getLatestDialog() != null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.btn_send).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Thread.sleep(100);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(dialog.isShowing());
		assertFalse(server.isRegistered("7", "u8"));
		assertNotNull(dialog.findViewById(R.id.win_agree));
	}

	// with picture-in-picture turned off, coming back from its settings does not open them again
	@Test
	public void pipSettingsAreNotReopenedOnReturn() throws Exception {
		PbTvContViewer viewer = launch("u9");
		ShadowSettings.setCanDrawOverlays(true);
		AppOpsManager appOps = RuntimeEnvironment.getApplication().getSystemService(AppOpsManager.class);
		shadowOf(appOps).setMode("android:picture_in_picture", Process.myUid(), viewer.getPackageName(), AppOpsManager.MODE_IGNORED);
		ShadowActivity activity = shadowOf(viewer);
		while (activity.getNextStartedActivity() != null) {
		}
		viewer.enterPip();
		Intent settings = activity.getNextStartedActivity();
		assertEquals("android.settings.PICTURE_IN_PICTURE_SETTINGS", settings.getAction());
		// the user comes back without turning it on
		activity.receiveResult(settings, Activity.RESULT_CANCELED, null);
		assertNull(activity.getNextStartedActivity());
	}
}
