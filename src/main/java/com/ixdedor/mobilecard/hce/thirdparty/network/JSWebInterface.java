/*
 * Sends commands from native code into the loaded page by turning each call into a "javascript:"
 * URL. The URL invokes a same-named page function, with every string argument escaped into a
 * single-quoted literal. Each call is posted to a Handler and loaded into the WebView, so callers
 * return immediately.
 */
package com.ixdedor.mobilecard.hce.thirdparty.network;

import android.content.Context;
import android.os.Handler;
import android.webkit.WebView;

import com.ixdedor.mobilecard.hce.util.Log;

public class JSWebInterface {

	private WebView mWebView;
	private Context mContext;

	/**
	 * The Handler is created on the constructing thread, so every loadUrl runs on that thread's
	 * looper.
	 */
	private final Handler handler = new Handler();

	public JSWebInterface(Context pContext, WebView pWebView) {
		super();
		this.mContext = pContext;
		this.mWebView = pWebView;
	}

	public void reqRequestService(String pInfo) {

		final String str = "reqRequestService('" + escapeJs(pInfo) + "')";
		runJS(str);
	}

	public void reqGetRegisteredCards(String pBcCstNo, String pPartner) {

		final String str = "reqGetRegisteredCards('" + escapeJs(pBcCstNo) + "','"
				+ escapeJs(pPartner) + "')";
		runJS(str);
	}

	public void reqVerifyCardRegistered(String pToken, String pTokenPw) {

		final String str = "reqVerifyCardRegistered('" + escapeJs(pToken) + "','"
				+ escapeJs(pTokenPw) + "')";
		runJS(str);
	}

	public void reqRequestClose(String pToken) {

		final String str = "reqRequestClose('" + escapeJs(pToken) + "')";
		runJS(str);
	}

	public void reqErrorReport(String pError) {

		final String str = "reqErrorReport('" + escapeJs(pError) + "')";
		runJS(str);
	}

	public void reqBackKeyPress() {

		final String str = "reqBackKeyPress()";
		runJS(str);
	}

	public void resSmsAuthKey(String pAuthKey) {

		final String str = "resSmsAuthKey('" + escapeJs(pAuthKey) + "')";
		runJS(str);
	}

	public void resStartPayment(String pPayInfo) {

		final String str = "resStartPayment('" + escapeJs(pPayInfo) + "')";
		runJS(str);
	}

	public void reqCancelPayment() {

		final String str = "reqCancelPayment()";
		runJS(str);
	}

	public void resHceSetting(String pHceState) {

		final String str = "resHceSetting('" + escapeJs(pHceState) + "')";
		runJS(str);
	}

	public void resNfcSetting(String pNfcState) {

		final String str = "resNfcSetting('" + escapeJs(pNfcState) + "')";
		runJS(str);
	}

	// JS 문자열 리터럴 안에 넣을 값의 특수문자를 이스케이프한다.
	private static String escapeJs(String pValue) {
		if (pValue == null)
			return null;
		return pValue.replace("\\", "\\\\").replace("'", "\\'")
				.replace("\n", "\\n").replace("\r", "\\r");
	}

	/**
	 * Only the prefix is added here, so callers must pass a complete, already-escaped JS
	 * expression.
	 */
	private void runJS(String pParam) {
	
		final String reqJS = "javascript:" + pParam;
		Log.i("JSWebInterface", "" + reqJS);
		handler.post(new Runnable() {
			public void run() {
				mWebView.loadUrl(reqJS);
			}
		});
	}
}
