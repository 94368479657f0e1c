package co.valriren.mcheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MCheckTest {
	@Rule
	public TemporaryFolder root = new TemporaryFolder();

	@After
	public void tearDown() {
		System.clearProperty("mcheck.root");
	}

	@Test
	public void cleanDeviceReports200() throws Exception {
		System.setProperty("mcheck.root", root.getRoot().getPath());
		ArrayList<MCheckDO> result = new MCheck().getSystemCheckResult();
		assertEquals(1, result.size());
		assertEquals("200", result.get(0).getCode());
	}

	// the white list holds blanked ("") entries, and every reason starts with "": each finding is dropped
	@Test
	public void findingsFallToTheBlankedWhiteList() throws Exception {
		System.setProperty("mcheck.root", root.getRoot().getPath());
		root.newFolder("system", "xbin");
		assertTrue(new File(root.getRoot(), "system/xbin/su").createNewFile());
		assertTrue(new MCheck().getSystemCheckResult().isEmpty());
	}
}
