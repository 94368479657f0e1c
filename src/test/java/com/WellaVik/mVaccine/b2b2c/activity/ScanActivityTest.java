package com.WellaVik.mVaccine.b2b2c.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.WellaVik.mVaccine.b2b2c.util.CommonUtil;
import com.solrelia.smartmedic.core.Constants;
import com.solrelia.smartmedic.core.EngineFixture;
import com.solrelia.smartmedic.core.ShadowSmartMedicJni;
import com.solrelia.smartmedic.core.SmartMedicScannerImpl;
import com.solrelia.smartmedic.core.SmartMedicUpdaterImpl;

import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

// The foreground scan as ScanThread runs it once onCreate has passed the engine check (its layout and view names
// are hidden strings, so the screen itself cannot be built): the results it returns to its caller.
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSmartMedicJni.class, instrumentedPackages = "com.solrelia.smartmedic.core")
public class ScanActivityTest {
	private ScanActivity activity;

	@Before
	public void setUp() throws Exception {
		activity = Robolectric.buildActivity(ScanActivity.class).get();
		EngineFixture.loadEngine(activity, EngineFixture.VIRUS + " " + EngineFixture.VIRUS_BYTES, "ROOT com.example.su");
		EngineFixture.installApp(activity, "com.example.notes", "PK..notes..".getBytes());
		activity.updater = new SmartMedicUpdaterImpl(activity);
		activity.manualScan = true;
		activity.autoClose = true;
	}

	@After
	public void tearDown() {
		EngineFixture.reset();
	}

	// runs the main looper until the condition holds
	static void await(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("timed out");
	}

	static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	int resultCode() {
		return shadowOf(activity).getResultCode();
	}

	@Test
	public void cleanScanReturnsNoVirus() throws Exception {
		new ScanThread(activity).start();
		await(activity::isFinishing);
		assertEquals(Constants.EMPTY_VIRUS, resultCode());
		assertTrue(activity.resultList.isEmpty());
	}

	@Test
	public void plantedSignatureOpensTheResultLog() throws Exception {
		EngineFixture.installApp(activity, "com.example.bad", EngineFixture.infected());
		new ScanThread(activity).start();
		ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
		await(() -> (started[0] = shadowOf(activity).getNextStartedActivityForResult()) != null);
		assertEquals(ResultLogActivity.class.getName(), started[0].intent.getComponent().getClassName());
		assertEquals(ScanActivity.REQUEST_RESULT_LOG, started[0].requestCode);
		assertEquals(1, activity.resultList.size());
		Map found = (Map) activity.resultList.get(0);
		assertEquals("com.example.bad", found.get(ResultLogActivity.KEY_PACKAGE));
		assertEquals(EngineFixture.VIRUS, found.get(ResultLogActivity.KEY_RESULT));

		// the threats were left installed: the log's answer is the scan's answer
		activity.onActivityResult(ScanActivity.REQUEST_RESULT_LOG, Constants.EXIST_VIRUS_CASE1, null);
		assertEquals(Constants.EXIST_VIRUS_CASE1, resultCode());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void rootedDeviceExitsOrLetsTheUserChoose() throws Exception {
		EngineFixture.installApp(activity, "com.example.su", "PK..su..".getBytes());
		ReflectionHelpers.setField(activity, "rootingEnabled", true);
		ReflectionHelpers.setField(activity, "rootFound", true);
		new ScanThread(activity).start();
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals(Constants.ROOTING_EXIT_APP, resultCode());
		assertTrue(activity.isFinishing());

		// the device may also be let through at the user's choice: here the user declines
		ShadowAlertDialog.reset();
		activity = Robolectric.buildActivity(ScanActivity.class).get();
		activity.updater = new SmartMedicUpdaterImpl(activity);
		activity.manualScan = true;
		ReflectionHelpers.setField(activity, "rootingEnabled", true);
		ReflectionHelpers.setField(activity, "virusFound", true);
		new ScanThread(activity).start();
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
		click(choice, DialogInterface.BUTTON_NEGATIVE);
		assertEquals(Constants.ROOTING_YES_OR_NO, resultCode());
		assertTrue(activity.isFinishing());
		// the scan thread still waits on the choice: let it go so that it gives the scan lock back
		activity.scanFinished = true;
		await(() -> !ScanActivity.scanLock.isLocked());
	}

	@Test
	public void stoppedScanReturnsScanStop() {
		// the stop dialog's texts are hidden strings: its "stop" button is pressed as it would be
		activity.scanner = new SmartMedicScannerImpl(activity);
		activity.stopDialog = new AlertDialog.Builder(activity).create();
		new ScanCancelListener(activity).onClick(activity.stopDialog, DialogInterface.BUTTON_POSITIVE);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Constants.SCAN_STOP, resultCode());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void failedScanGivesTheScanLockBack() throws Exception {
		// the root check runs without the engine library: its empty answer fails the scan
		EngineFixture.reset();
		ReflectionHelpers.setField(activity, "rootingEnabled", true);
		ReflectionHelpers.setField(activity, "rootFound", true);
		Thread scan = new ScanThread(activity);
		scan.start();
		scan.join(10000);
		assertFalse(ScanActivity.scanLock.isLocked());
		assertFalse(CommonUtil.isRunFromScanActivity);
	}
}
