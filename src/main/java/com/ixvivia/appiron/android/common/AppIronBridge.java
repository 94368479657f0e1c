/*
 * Lets a WebView page run the AppIron app check and get its session id and token back through a
 * JavaScript callback. authCheck calls AppIron synchronously, stores the session and token only on
 * a SUCCESS code, then posts the callback through a Handler. That Handler is tied to the thread
 * that built the bridge, so the bridge must be created on a thread with a Looper, normally the UI
 * thread.
 */
package com.ixvivia.appiron.android.common;

import android.content.Context;
import android.os.Handler;
import android.webkit.WebView;

import com.ixvivia.appiron.android.AppIron;

public class AppIronBridge {

	private Context context;
	private WebView webView;
	private Handler handler = new Handler();
	
	private String sessionId;
	private String token;
	private String appironUrl;

	private String appironId;
	private String appironVer;

	public AppIronBridge(Context context, WebView webView, String appironUrl) {
		this.webView = webView;
		this.context = context;
		this.appironUrl = appironUrl;
		this.sessionId = "";
		this.token = "";
	}

	@Deprecated
	public AppIronBridge(Context context, WebView webView, String appironUrl, String appironId, String appironVer) {
		this.webView = webView;
		this.context = context;
		this.appironUrl = appironUrl;
		this.appironId = appironId;
		this.appironVer = appironVer;
		this.sessionId = "";
		this.token = "";
	}

	public void authCheck() {
		AppIron appIron = AppIron.getInstance(context);
		String returnCode = "";
		// The id and version overload is used only when both values are non-empty, which in
		// practice means only objects built with the deprecated constructor.
		if (null == appironId || "".equals(appironId) || null == appironVer || "".equals(appironVer)) {
			returnCode = appIron.authApp(appironUrl);
		} else {
			returnCode = appIron.authApp(appironUrl, appironId, appironVer);
		}
		// On any other code, sessionId and token keep their previous values ("" after
		// construction), and the callback still fires.
		if (AppIronConst.AuthCheckReturnCode.SUCCESS.equals(returnCode)) {
			sessionId = appIron.getSessionId();
			token = appIron.getToken();
		}
		authCheckCallBack();
	}

	private void authCheckCallBack() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				callJavaScript(AppIronBridge.this.webView, "appIronAuthCheckCallBack", sessionId, token);
			}
		});
	}

	/**
	 * Builds a javascript: URL such as javascript:cb('s1','t1') and loads it. A null argument is
	 * appended as the text null inside quotes.
	 */
	private void callJavaScript(WebView webView, String methodName, String... args) {
		StringBuffer sb = new StringBuffer();
		sb.append("javascript:");
		sb.append(methodName);
		sb.append("(");

		for (int i = 0; i < args.length; i++) {
			// escape so the value cannot leave its single-quoted literal
			String arg = args[i];
			if (arg != null) {
				// Backslashes are doubled before quotes are escaped. In the reverse order, the
				// backslash added for a quote would be doubled as well, and the quote would end
				// the literal. Example: it's becomes it\'s.
				arg = arg.replace("\\", "\\\\").replace("'", "\\'");
			}
			sb.append("'");
			sb.append(arg);
			sb.append("'");
			if (i != args.length - 1) {
				sb.append(",");
			}
		}

		sb.append(")");

		webView.loadUrl(sb.toString());
	}
}
