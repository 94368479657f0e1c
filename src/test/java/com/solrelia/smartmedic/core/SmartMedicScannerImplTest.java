package com.solrelia.smartmedic.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import com.solrelia.smartmedic.OnScanListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

// The scanner's error paths: a stopped scan, a missing engine library, the second engine refusing its licence key.
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSmartMedicJni.class, instrumentedPackages = "com.solrelia.smartmedic.core")
public class SmartMedicScannerImplTest {
	private final List<String> events = Collections.synchronizedList(new ArrayList<>());
	private Context context;
	private SmartMedicScannerImpl scanner;

	@Before
	public void setUp() throws Exception {
		context = RuntimeEnvironment.getApplication();
		EngineFixture.installApp(context, "com.example.bad", EngineFixture.infected());
		scanner = new SmartMedicScannerImpl(context);
		scanner.setScanListener(new OnScanListener() {
			public void onStart(String mode, int count) {
				events.add("start");
			}

			public void onResult(String packageName, String result) {
				events.add(packageName + "=" + result);
			}

			public void onScore(String packageName, float score) {
			}

			public void onStateChanged(boolean paused) {
			}

			public void onFinish(String mode) {
				events.add("finish");
			}
		});
	}

	@After
	public void tearDown() {
		scanner.cleanUp();
		EngineFixture.reset();
		Constants.license_key = "";
	}

	static void await(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
		}
		assertTrue(condition.getAsBoolean());
	}

	@Test
	public void cancelledScanStopsBeforeTheFirstApp() throws Exception {
		EngineFixture.loadEngine(context, EngineFixture.VIRUS + " " + EngineFixture.VIRUS_BYTES);
		scanner.pauseScan();
		scanner.scanApps();
		await(() -> events.contains("start"));
		assertTrue(scanner.isScanning());
		scanner.cancel();
		await(() -> !scanner.isScanning());
		assertEquals(List.of("start"), events);
	}

	@Test
	public void withoutTheEngineLibraryNothingIsScanned() throws Exception {
		scanner.scanApps();
		await(() -> !scanner.isScanning());
		assertTrue(events.isEmpty());
		assertEquals("", scanner.scanPackage("com.example.bad"));
	}

	@Test
	public void secondEngineRefusesEveryLicenceKey() throws Exception {
		EngineFixture.loadEngine(context, EngineFixture.VIRUS + " " + EngineFixture.VIRUS_BYTES);
		Constants.license_key = "some-licence-key";
		scanner.scanWithDualEngine();
		await(() -> !scanner.isScanning());
		assertTrue(events.isEmpty());
	}

	@Test
	public void engineCallsWithoutTheLibraryGiveTheLockBack() {
		SmartMedicJni engine = new SmartMedicJni(context, scanner);
		engine.checkAll(true);
		try {
			engine.checkRootStatus();
			fail("root checked without the engine library");
		} catch (UnsatisfiedLinkError expected) {
		}
		assertFalse(((ReentrantLock) ReflectionHelpers.getField(engine, "lock")).isLocked());
	}
}
