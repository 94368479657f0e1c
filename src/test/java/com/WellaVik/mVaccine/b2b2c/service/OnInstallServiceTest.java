package com.WellaVik.mVaccine.b2b2c.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.WellaVik.mVaccine.b2b2c.activity.BackgroundScanActivity;
import com.WellaVik.mVaccine.b2b2c.receiver.ScanReceiver;
import com.solrelia.smartmedic.core.Constants;
import com.solrelia.smartmedic.core.EngineFixture;
import com.solrelia.smartmedic.core.ShadowSmartMedicJni;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import smartmedic.UpdateServer;

// The install-time scan: ScanReceiver hands a new package to OnInstallService, whose thread scans it.
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSmartMedicJni.class, instrumentedPackages = "com.solrelia.smartmedic.core")
public class OnInstallServiceTest {
	private Application app;
	private UpdateServer server;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// the app's Application (MispAppInfo) has started its ad service: only what the test starts counts
		while (shadowOf(app).getNextStartedService() != null) { }
		server = new UpdateServer();
		System.setProperty(Constants.UPDATE_URL_SETTING, server.url());
	}

	@After
	public void tearDown() {
		EngineFixture.reset();
		server.stop();
		System.clearProperty(Constants.UPDATE_URL_SETTING);
	}

	@Test
	public void withoutALicenceKeyTheReceiverScansNothing() {
		new ScanReceiver().onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.bad")));
		assertNull(shadowOf(app).getNextStartedService());
	}

	@Test
	public void infectedNewPackageIsShownOnTheScanScreen() throws Exception {
		EngineFixture.loadEngine(app, EngineFixture.VIRUS + " " + EngineFixture.VIRUS_BYTES);
		EngineFixture.installApp(app, "com.example.bad", EngineFixture.infected());
		// as ScanReceiver builds it (action and extra name are hidden strings)
		Intent intent = new Intent(app, OnInstallService.class).setAction("").putExtra("", "com.example.bad");
		Robolectric.buildService(OnInstallService.class, intent).create().startCommand(0, 1);

		Intent shown = awaitShown();
		assertEquals(BackgroundScanActivity.class.getName(), shown.getComponent().getClassName());
		assertTrue((shown.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		// the engine's update check went to the update server first
		assertEquals(1, server.requests().size());
	}

	@Test
	public void aPackageInstalledDuringAScanWaitsOffTheMainThread() throws Exception {
		EngineFixture.loadEngine(app, EngineFixture.VIRUS + " " + EngineFixture.VIRUS_BYTES);
		EngineFixture.installApp(app, "com.example.bad", EngineFixture.infected());
		// the scan of an earlier package holds the lock until released (at most 5 s)
		CountDownLatch held = new CountDownLatch(1);
		CountDownLatch release = new CountDownLatch(1);
		Thread earlier = new Thread(() -> {
			OnInstallService.lock.lock();
			held.countDown();
			try {
				release.await(5, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
			}
			OnInstallService.lock.unlock();
		});
		earlier.start();
		held.await();

		Intent intent = new Intent(app, OnInstallService.class).setAction("").putExtra("", "com.example.bad");
		OnInstallService service = Robolectric.buildService(OnInstallService.class, intent).create().startCommand(0, 1).get();
		// the call came back at once: the scan waits its turn and the service runs until it ends
		assertNull(shadowOf(app).getNextStartedActivity());
		assertFalse(shadowOf(service).isStoppedBySelf());
		release.countDown();
		assertEquals(BackgroundScanActivity.class.getName(), awaitShown().getComponent().getClassName());
		earlier.join();
		for (int i = 0; i < 100 && !shadowOf(service).isStoppedBySelf(); i++) {
			Thread.sleep(50);
		}
		assertEquals(1, shadowOf(service).getStopSelfId());
	}

	/** The scan runs on its own thread: waits for the screen it opens. */
	private Intent awaitShown() throws InterruptedException {
		Intent shown = null;
		for (int i = 0; i < 200 && (shown = shadowOf(app).getNextStartedActivity()) == null; i++) {
			Thread.sleep(50);
		}
		return shown;
	}
}
