package com.solrelia.smartmedic.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.solrelia.smartmedic.NetworkNotAvailableException;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import smartmedic.UpdateServer;

@RunWith(RobolectricTestRunner.class)
public class SmartMedicUpdaterImplTest {
	private UpdateServer server;
	private Context context;

	@Before
	public void setUp() throws Exception {
		server = new UpdateServer();
		System.setProperty(Constants.UPDATE_URL_SETTING, server.url());
		System.setProperty(Constants.MIRROR_URL_SETTING, server.url());
		context = RuntimeEnvironment.getApplication();
	}

	@After
	public void tearDown() {
		server.stop();
		System.clearProperty(Constants.UPDATE_URL_SETTING);
		System.clearProperty(Constants.MIRROR_URL_SETTING);
	}

	// The site's update file is fetched from the update server; the response's date header is read under a hidden
	// name, so the check ends as a failed one and nothing is updated.
	@Test
	public void updateCheckFetchesTheSiteFileFromTheServer() {
		server.publish("COM/" + Util.getSiteId(), "pattern.version=2\n".getBytes());
		SmartMedicUpdaterImpl updater = new SmartMedicUpdaterImpl(context);
		assertTrue(updater.isUpdateRequired());
		assertFalse(updater.checkServer());
		assertEquals(List.of("GET COM/" + Util.getSiteId()), server.requests());
		assertTrue(updater.isUpdateRequired());
		assertTrue(updater.isAppUpToDate());
		assertEquals("0", updater.getDbVersion());
	}

	@Test
	public void updateWithoutTheServerFailsAndTellsTheScreen() {
		SmartMedicUpdaterImpl updater = new SmartMedicUpdaterImpl(context);
		List<Integer> messages = new ArrayList<>();
		updater.checkUpdate(new Handler(Looper.getMainLooper(), msg -> messages.add(msg.what)));
		try {
			updater.runUpdate();
			fail("updated without the server");
		} catch (NetworkNotAvailableException expected) {
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of(14), messages);
		assertTrue(server.requests().isEmpty());
	}
}
