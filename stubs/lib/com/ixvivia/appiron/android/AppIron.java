// Stand-in for the AppIron app-integrity client library: it cannot attest the app, so authApp never succeeds.
package com.ixvivia.appiron.android;

import android.content.Context;

import com.ixvivia.appiron.android.common.AppIronConst;

public class AppIron {

	private static AppIron instance;

	private String sessionId = "";
	private String token = "";

	private AppIron(Context context) {
	}

	public static synchronized AppIron getInstance(Context context) {
		if (instance == null) {
			instance = new AppIron(context);
		}
		return instance;
	}

	public String authApp(String url) {
		return authApp(url, null, null);
	}

	public String authApp(String url, String appId, String appVer) {
		sessionId = "";
		token = "";
		return AppIronConst.AuthCheckReturnCode.DETECT_FAKED_APP;
	}

	public String getSessionId() {
		return sessionId;
	}

	public String getToken() {
		return token;
	}
}
