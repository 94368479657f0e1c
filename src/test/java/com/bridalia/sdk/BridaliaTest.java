package com.bridalia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.provider.Settings;

import com.bridalia.BridaliaServer;
import com.bridalia.common.SpManager;
import com.bridalia.model.BaconConfig;
import com.bridalia.model.IcoV2Multi5;
import com.bridalia.model.LiveCount;
import com.bridalia.model.MemberParsing;
import com.bridalia.sdk.network.BridaliaApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BridaliaTest {
	private Context context;
	private BridaliaServer server;

	@Before
	public void setUp() throws Exception {
		context = RuntimeEnvironment.getApplication();
		server = BridaliaServer.start();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	// waits for the Volley answer delivered on the main thread
	private <T> List<Object> await(List<Object> answer) throws InterruptedException {
		for (int i = 0; i < 500 && answer.isEmpty(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertEquals(2, answer.size());
		return answer;
	}

	private <T> BridaliaApi.BridaliaResponseListener<T> into(List<Object> answer) {
		return (ok, data) -> {
			answer.add(ok);
			answer.add(data);
		};
	}

	@Test
	public void requestsCarryMediaCodeAndDevice() throws Exception {
		Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
		SpManager.setString(context, "com.bridalia.sdk.MediaCode", "m100");
		SpManager.setString(context, "Key.TARGETING_AD_DOMAIN_ICON", "shop.test");
		server.addIcon("m100", "Shop", "http://shop.test/a", "http://img.test/a.png");
		server.addIcon("m100", "Other", "http://other.test/", "http://img.test/b.png");
		server.addMember("u1", "shop.test", "logo", "S1");
		BridaliaApi api = BridaliaApi.getInstance(context);

		List<Object> live = new ArrayList<>();
		api.requestLiveCount(into(live));
		await(live);
		assertTrue((Boolean) live.get(0));
		assertTrue(((LiveCount) live.get(1)).result);
		assertEquals(1, server.liveCount("m100"));

		List<Object> icons = new ArrayList<>();
		api.requestIconList(into(icons));
		IcoV2Multi5 ico = (IcoV2Multi5) await(icons).get(1);
		assertEquals(1, ico.adicon.size());
		assertEquals("Shop", ico.adicon.get(0).siteTitle);

		List<Object> config = new ArrayList<>();
		api.requestBaconConfig(into(config));
		assertEquals("m100", ((BaconConfig) await(config).get(1)).userId);

		List<Object> members = new ArrayList<>();
		api.requestConnectList(into(members));
		MemberParsing parsed = (MemberParsing) await(members).get(1);
		assertEquals("shop.test", parsed.element.get(0).domain);
	}

	@Test
	public void serverErrorGivesNoData() throws Exception {
		server.stop();
		List<Object> answer = new ArrayList<>();
		BridaliaApi.getInstance(context).requestBaconConfig(into(answer));
		await(answer);
		assertFalse((Boolean) answer.get(0));
		assertNull(answer.get(1));
		server = BridaliaServer.start();
	}

	@Test
	public void targetingDbCountsVisitsPerUser() {
		TargetingDB db = new TargetingDB(context);
		db.insertURLTargetingInfo("u1", "http://shop.test/a");
		db.insertURLTargetingInfo("u1", "http://shop.test/b");
		db.insertURLTargetingInfo("u2", "http://dreamsearch.or.kr/x");
		assertEquals(2, db.getVisitsCnt("u1", "shop.test"));
		assertEquals(0, db.getVisitsCnt("u2", "dreamsearch"));
		assertEquals("http://shop.test/b", db.selectLastURLTargetingUID(2).getUrl());
		assertNull(db.selectLastURLTargetingUID(3).getUid());

		db.insertADList("shop.test", "u1", "logo", "S1");
		assertTrue(db.isTargetAD("shop.test"));
		assertEquals("u1", db.getUserId("shop"));
		assertFalse(db.isExceptAD(1, "u1", "shop.test"));
		db.insertExceptADInfo("u1", "shop.test");
		assertTrue(db.isExceptAD(1, "u1", "shop.test"));
	}
}
