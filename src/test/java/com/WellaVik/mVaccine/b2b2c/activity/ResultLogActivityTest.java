package com.WellaVik.mVaccine.b2b2c.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;

import com.solrelia.smartmedic.core.Constants;
import com.solrelia.smartmedic.core.EngineFixture;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

// The result log's answer: threats removed (cured) or left installed. The screen is not laid out: its rows are
// looked up under hidden resource names.
@RunWith(RobolectricTestRunner.class)
public class ResultLogActivityTest {

	ResultLogActivity open(String packageName) {
		Map found = new HashMap();
		found.put(ResultLogActivity.KEY_PACKAGE, packageName);
		found.put(ResultLogActivity.KEY_RESULT, EngineFixture.VIRUS);
		ArrayList list = new ArrayList();
		list.add(found);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultLogActivity.class).putExtra(ResultLogActivity.EXTRA_LIST, list);
		return Robolectric.buildActivity(ResultLogActivity.class, intent).create().start().resume().get();
	}

	@Test
	public void removedThreatsReturnCured() {
		ResultLogActivity activity = open("com.example.gone");
		activity.findViewById(kvp.jjy.ObviVik.R.id.scan_result_close).performClick();
		assertEquals(Constants.EXIST_VIRUS_CASE2, shadowOf(activity).getResultCode());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void remainingThreatsAreConfirmedBeforeClosing() throws Exception {
		EngineFixture.installApp(RuntimeEnvironment.getApplication(), "com.example.bad", EngineFixture.infected());
		ResultLogActivity activity = open("com.example.bad");
		activity.findViewById(kvp.jjy.ObviVik.R.id.scan_result_close).performClick();
		ScanActivityTest.click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals(Constants.EXIST_VIRUS_CASE1, shadowOf(activity).getResultCode());
		assertTrue(activity.isFinishing());
	}
}
