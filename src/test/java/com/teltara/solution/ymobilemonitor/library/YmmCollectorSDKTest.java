package com.teltara.solution.ymobilemonitor.library;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.provider.Settings;

import com.teltara.solution.ymobilemonitor.library.common.DeviceIdentity;
import com.teltara.solution.ymobilemonitor.library.common.InstallationId;

import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class YmmCollectorSDKTest {

	@Test
	public void collectsDeviceDataForFds() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "1a2b3c4d5e6f7a8b");

		Map<String, String> data = new YmmCollectorSDK(app, "", "site-key", "").getCollectorData();

		assertEquals(YmmCollectorSDK.CODE_SUCCESS, data.get(YmmCollectorSDK.KEY_RESULT_CODE));
		JSONObject collected = new JSONObject(data.get(YmmCollectorSDK.KEY_COLLECT_DATA));
		assertEquals(DeviceIdentity.getDeviceUuid().toString(), collected.getString("deviceId"));
		assertEquals(InstallationId.getInstallationId(app), collected.getString("installId"));
		assertEquals("site-key", collected.getString("siteKey"));
	}
}
