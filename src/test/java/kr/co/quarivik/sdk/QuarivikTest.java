package kr.co.quarivik.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;

import kr.co.quarivik.AdStandInServer;
import kr.co.quarivik.model.AdInfo;
import kr.co.quarivik.model.SyncedAdInfo;

@RunWith(RobolectricTestRunner.class)
public class QuarivikTest {

	private static final byte[] SOUND = "ID3 sound of ad 7".getBytes();

	private Application app;
	private AdStandInServer server;
	private AdInfo ad;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		shadowOf(app).clearStartedServices();
		server = new AdStandInServer(0, "quarivik-app");
		SdkConfig.serverUrl = server.url();
		File[] statusFiles = new File(SdkConfig.statusDir).listFiles();
		for (int i = 0; statusFiles != null && i < statusFiles.length; i++) {
			statusFiles[i].delete();
		}
		ad = new AdInfo();
		ad.setAdSeq(7);
		ad.setAdTitle("Ad seven");
		ad.setAdMessage("Listen");
		ad.setTargetTime(0xFFFFFF);
		ad.setPriority(1);
		ad.setExitCriteria(0);
		ad.setEndDate(new Date(System.currentTimeMillis() + 86400000L * 2));
		server.putAd(ad, SOUND, "PNG banner".getBytes());
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(30000, 0));
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private void init(String appId) {
		Quarivik.init(app, new QuarivikConfiguration.Builder(appId, 1, android.R.drawable.ic_dialog_info)
				.setUserIdentifier("user-1").setNotificationLayout(kvp.jjy.ObviVik.R.layout.quarivik_notification).build());
	}

	/** runs the sync service for the next intent started for it, as the system would */
	private void runSync() {
		Intent intent;
		while ((intent = shadowOf(app).getNextStartedService()) != null) {
			if (intent.getComponent().getClassName().equals(QuarivikSyncService.class.getName())) {
				Robolectric.buildIntentService(QuarivikSyncService.class, intent).create().handleIntent().destroy();
				return;
			}
		}
		throw new AssertionError("no sync requested");
	}

	private String deviceId() {
		return new SettingsStore(app).getDeviceId();
	}

	private List<Integer> storedAds() {
		List<Integer> seqs = new ArrayList<>();
		for (SyncedAdInfo info : SdkDatabase.getInstance().getSyncedAdInfos()) {
			seqs.add(info.getAdSeq());
		}
		return seqs;
	}

	private File statusFile() {
		return new File(SdkConfig.statusDir, app.getPackageName() + ".status");
	}

	private QuarivikService plugHeadset() {
		ServiceController<QuarivikService> controller = Robolectric.buildService(QuarivikService.class).create();
		app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
		shadowOf(Looper.getMainLooper()).idle();
		// the ad starts after the play delay
		shadowOf(Looper.getMainLooper()).runToEndOfTasks();
		return controller.get();
	}

	private Intent broadcast(String action) {
		for (Intent intent : shadowOf(app).getBroadcastIntents()) {
			if (action.equals(intent.getAction())) {
				return intent;
			}
		}
		return null;
	}

	@Test
	public void initStoresSettingsSchedulesSyncAndEnableTurnsPlaybackOn() {
		init("quarivik-app");

		assertTrue(Quarivik.isInitialized());
		SettingsStore store = new SettingsStore(app);
		assertEquals("quarivik-app", store.getAppId());
		assertEquals("01000000000", store.getDevicePhoneNumber());
		assertTrue(store.getDeviceId().length() > 0);
		AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		assertEquals(SdkConfig.longTimeoutMillis, shadowOf(alarms).getNextScheduledAlarm().interval);
		assertEquals(QuarivikService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		assertFalse(Quarivik.isEnabled(app));

		Quarivik.setEnabled(app, true);

		assertTrue(Quarivik.isEnabled(app));
		assertTrue(store.isSyncEnabled());
		Intent sync = shadowOf(app).getNextStartedService();
		assertEquals(QuarivikSyncService.class.getName(), sync.getComponent().getClassName());
		assertEquals(QuarivikSyncService.ACTION_SYNC, sync.getAction());
	}

	@Test
	public void syncStoresAdsAndMediaFromTheServer() throws Exception {
		init("quarivik-app");
		Quarivik.setEnabled(app, true);
		runSync();

		assertEquals(List.of(7), storedAds());
		AdInfo stored = SdkDatabase.getInstance().getAdInfo(7);
		assertEquals("Ad seven", stored.getAdTitle());
		assertArrayEquals(SOUND, Files.readAllBytes(new File(app.getFilesDir(), SdkConfig.soundFolder + stored.getSoundPath()).toPath()));
		assertTrue(statusFile().exists());
		assertEquals(1, server.device(deviceId()).adCount);
		assertEquals("1", server.device(deviceId()).lastHeaders.get("enabled"));
		assertEquals(List.of("/sync", "/media/7/banner.png", "/media/7/sound.mp3", "/syncComplete"), server.calls);
	}

	@Test
	public void headsetPlugPlaysTheStoredAd() {
		init("quarivik-app");
		Quarivik.setEnabled(app, true);
		runSync();

		QuarivikService service = plugHeadset();

		assertTrue(QuarivikService.getMediaPlayer(service).isPlaying());
		assertEquals(7, QuarivikService.getCurrentAd(service).adSeq);
		assertEquals(7, broadcast(Quarivik.ACTION_PLAY_START).getIntExtra("adSeq", -1));
		assertNotNull(shadowOf(QuarivikService.getNotificationManager(service)).getNotification(1));

		app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
		shadowOf(Looper.getMainLooper()).idle();

		assertFalse(QuarivikService.getMediaPlayer(service).isPlaying());
		assertNotNull(broadcast(Quarivik.ACTION_PLAY_STOP));
	}

	@Test
	public void userTargetCodeRoundTripsAndReachesTheServer() {
		init("quarivik-app");
		Quarivik.setEnabled(app, true);
		runSync();

		Quarivik.setUserTargetCode(app, "T1");
		assertEquals("T1", Quarivik.getUserTargetCode(app));
		runSync();
		assertEquals("T1", server.device(deviceId()).lastHeaders.get("usertargetcode"));

		// a changed code asks the server for every ad again
		Quarivik.setUserTargetCode(app, "T2");
		assertTrue(new SettingsStore(app).isFullSyncRequired());
		runSync();
		assertEquals("T2", server.device(deviceId()).lastHeaders.get("usertargetcode"));
		assertTrue(server.device(deviceId()).lastSync.getSyncedAdInfoList().isEmpty());
		assertFalse(new SettingsStore(app).isFullSyncRequired());
		assertEquals(List.of(7), storedAds());
	}

	@Test
	public void disabledAdsDoNotPlayAndStopSyncing() {
		init("quarivik-app");
		Quarivik.setEnabled(app, true);
		runSync();

		Quarivik.setEnabled(app, false);
		assertFalse(statusFile().exists());
		runSync();
		assertEquals("0", server.device(deviceId()).lastHeaders.get("enabled"));
		assertFalse(new SettingsStore(app).isSyncEnabled());

		QuarivikService service = plugHeadset();

		assertFalse(QuarivikService.getMediaPlayer(service).isPlaying());
		assertNull(broadcast(Quarivik.ACTION_PLAY_START));
		int calls = server.calls.size();
		Quarivik.requestSync(app);
		runSync();
		assertEquals(calls, server.calls.size());
	}

	@Test
	public void expiredAdIsRemovedAndNotPlayed() {
		init("quarivik-app");
		Quarivik.setEnabled(app, true);
		runSync();
		File sound = new File(app.getFilesDir(), SdkConfig.soundFolder + SdkDatabase.getInstance().getAdInfo(7).getSoundPath());
		assertTrue(sound.exists());

		// the ad's end date has passed
		ad.setEndDate(new Date(System.currentTimeMillis() - 86400000L * 2));
		Quarivik.requestSync(app);
		runSync();

		assertTrue(storedAds().isEmpty());
		assertFalse(sound.exists());
		QuarivikService service = plugHeadset();
		assertFalse(QuarivikService.getMediaPlayer(service).isPlaying());
		assertFalse(broadcast(Quarivik.ACTION_HEADSET_CONNECTED).getBooleanExtra("playable", true));
	}

	@Test
	public void serverErrorStoresNothingAndCountsTheFailure() {
		init("unknown-app");
		Quarivik.setEnabled(app, true);
		shadowOf(app).clearStartedServices();

		// the scheduled sync (no action) counts failures
		Robolectric.buildIntentService(QuarivikSyncService.class, new Intent(app, QuarivikSyncService.class)).create().handleIntent();

		assertEquals(List.of("/sync"), server.calls);
		assertTrue(storedAds().isEmpty());
		assertFalse(statusFile().exists());
		assertEquals(1, new SettingsStore(app).getSyncFailureCount());
		File[] logs = new File(app.getFilesDir(), "log").listFiles();
		assertEquals(1, logs.length);
	}
}
