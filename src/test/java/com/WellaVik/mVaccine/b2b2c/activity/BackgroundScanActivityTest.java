package com.WellaVik.mVaccine.b2b2c.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;

import com.WellaVik.mVaccine.b2b2c.util.CommonUtil;
import com.WellaVik.mVaccine.b2b2c.util.Global;
import com.solrelia.smartmedic.core.Constants;
import com.solrelia.smartmedic.core.EngineFixture;
import com.solrelia.smartmedic.core.ShadowSmartMedicJni;
import com.solrelia.smartmedic.core.SmartMedicJni;
import com.solrelia.smartmedic.core.SmartMedicUpdaterImpl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSmartMedicJni.class, instrumentedPackages = "com.solrelia.smartmedic.core")
public class BackgroundScanActivityTest {

	@After
	public void tearDown() {
		EngineFixture.reset();
		Global.bBackgroundScan = -1;
	}

	@Test
	public void withoutTheEngineKeyTheScanIsRefused() {
		// the app's Application (MispAppInfo) has started its ad service: only what the test starts counts
		while (shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedService() != null) { }
		BackgroundScanActivity activity = Robolectric.buildActivity(BackgroundScanActivity.class).setup().get();
		assertTrue(activity.isFinishing());
		assertEquals(Constants.EMPTY_VIRUS, shadowOf(activity).getResultCode());
		assertTrue(!SmartMedicJni.loaded);
		assertNull(shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedService());
	}

	// the engine reports a package without a result: it is counted as scanned, nothing is logged
	@Test
	public void resultWithoutAModeIsOnlyCounted() {
		BackgroundScanActivity activity = Robolectric.buildActivity(BackgroundScanActivity.class).get();
		new BackgroundScanListener(activity).onResult("com.example.app", null);
		assertEquals(1, activity.progressValue);
		assertEquals(0, activity.scanStep);
		assertNull(activity.resultLogList);
	}

	// BackgroundScanThread once onCreate has passed the engine check (the screen cannot be built: its texts are looked up
	// under hidden resource names).
	@Test
	public void rootedDeviceLetThroughThenVirusFound() throws Exception {
		BackgroundScanActivity activity = Robolectric.buildActivity(BackgroundScanActivity.class).get();
		EngineFixture.loadEngine(activity, EngineFixture.VIRUS + " " + EngineFixture.VIRUS_BYTES, "ROOT com.example.su");
		EngineFixture.installApp(activity, "com.example.su", "PK..su..".getBytes());
		EngineFixture.installApp(activity, "com.example.bad", EngineFixture.infected());
		activity.updater = new SmartMedicUpdaterImpl(activity);
		ReflectionHelpers.setField(activity, "keepAlive", true);
		ReflectionHelpers.setField(activity, "needRootNotify", true);
		ReflectionHelpers.setField(activity, "scanPath", "");
		activity.logFileName = "";
		activity.scanOnly = true;

		new BackgroundScanThread(activity).start();
		ScanActivityTest.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		ScanActivityTest.click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals(Constants.ROOTING_YES, shadowOf(activity).getResultCode());

		ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
		ScanActivityTest.await(() -> (started[0] = shadowOf(activity).getNextStartedActivityForResult()) != null);
		assertEquals(ResultLogActivity.class.getName(), started[0].intent.getComponent().getClassName());
		assertEquals(BackgroundScanActivity.REQUEST_RESULT_LOG, started[0].requestCode);
		assertEquals(1, activity.resultLogList.size());
		assertTrue(activity.extraMap.containsKey("com.example.bad"));

		activity.onActivityResult(BackgroundScanActivity.REQUEST_RESULT_LOG, Constants.EXIST_VIRUS_CASE1, null);
		assertEquals(Constants.EXIST_VIRUS_CASE1, shadowOf(activity).getResultCode());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void failedRootCheckGivesTheScanLockBack() throws Exception {
		// the root check runs without the engine library: its empty answer fails the scan
		BackgroundScanActivity activity = Robolectric.buildActivity(BackgroundScanActivity.class).get();
		activity.updater = new SmartMedicUpdaterImpl(activity);
		ReflectionHelpers.setField(activity, "keepAlive", true);
		ReflectionHelpers.setField(activity, "needRootNotify", true);
		Thread scan = new BackgroundScanThread(activity);
		scan.start();
		scan.join(10000);
		assertFalse(BackgroundScanActivity.scanLock.isLocked());
		assertFalse(CommonUtil.isRun);
	}
}
