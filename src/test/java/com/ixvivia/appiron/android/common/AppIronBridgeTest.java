package com.ixvivia.appiron.android.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.webkit.WebView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppIronBridgeTest {

	// the integrity service is not reachable here: the page's callback gets no session and no token
	@Test
	public void authCheckRefusedCallsBackEmpty() {
		Context context = RuntimeEnvironment.getApplication();
		WebView webView = new WebView(context);
		new AppIronBridge(context, webView, "http://127.0.0.1:1/appiron").authCheck();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("javascript:appIronAuthCheckCallBack('','')", shadowOf(webView).getLastLoadedUrl());
	}
}
