package com.solrelia.smartmedic;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import android.content.Context;

import com.solrelia.smartmedic.core.EngineFixture;
import com.solrelia.smartmedic.core.ShadowSmartMedicJni;
import com.solrelia.smartmedic.core.SmartMedicJni;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSmartMedicJni.class, instrumentedPackages = "com.solrelia.smartmedic.core")
public class SmartMedicTest {

	@After
	public void tearDown() {
		EngineFixture.reset();
		SmartMedic.label = "";
	}

	@Test
	public void engineIsRefusedWithoutItsKeys() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		try {
			SmartMedic.init(context);
			fail("the engine passed its integrity check");
		} catch (Exception expected) {
		}
		assertFalse(SmartMedicJni.loaded);

		// even with an engine library of this version loaded, no master key and no issued key: still refused
		File library = new File(context.getFilesDir(), "smartmedic" + SmartMedic.getUpdater(context).getVersion() + ".so");
		Files.write(library.toPath(), new byte[] {0x7f, 'E', 'L', 'F'});
		EngineFixture.loadEngine(context);
		SmartMedic.label = library.getPath();
		assertFalse(CheckIntegrity.verifyIntegrity(context, SmartMedic.getUpdater(context).getVersion(), false));
	}
}
