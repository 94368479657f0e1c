package com.pelvinex.cbp.sdk;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.UnsupportedEncodingException;

@RunWith(RobolectricTestRunner.class)
public class ServiceCUtilityTest {

	// the protected program's payload and its charset name are blanked: the class cannot load its lookup table
	@Test
	public void blankedPayloadStopsTheProtectedCode() {
		try {
			new ServiceCUtility(RuntimeEnvironment.getApplication()).runWithContext();
			fail();
		} catch (ExceptionInInitializerError e) {
			assertTrue(e.getCause() instanceof UnsupportedEncodingException);
		}
	}
}
