package com.ixdedor.mobilecard.hce.thirdparty.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixdedor.mobilecard.hce.common.Define;
import com.ixdedor.mobilecard.hce.thirdparty.network.JSNativeInterface;
import com.ixdedor.mobilecard.hce.thirdparty.network.JSWebInterface;
import com.ixdedor.mobilecard.hce.util.Log;

/**
 * HCE 서버의 카드 등록/결제/관리 화면. 인텐트의 "requestWebView" 값(PAY, MANAGE, REGISTER, CANCEL)이 고르는
 * 주소(<값>_URL)를, 값이 없으면 HOME_URL을 연다. 페이지는 "HCE" 브리지(JSNativeInterface)를 쓴다.
 */
public class BCWebViewActivity extends Activity {
	private static final String TAG = "BCWebViewActivity";

	private WebView mWebView;
	private JSNativeInterface mJsNativeInterface;
	private JSWebInterface mJsWebInterface;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mWebView = new WebView(this);
		mWebView.setWebViewClient(new WebViewClient());
		WebSettings settings = mWebView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);

		mJsNativeInterface = new JSNativeInterface(this, mWebView, this);
		mWebView.addJavascriptInterface(mJsNativeInterface, Define.getData("JS_INTERFACE_NAME"));
		mJsWebInterface = new JSWebInterface(this, mWebView);
		setContentView(mWebView);

		String mode = getIntent().getStringExtra("requestWebView");
		String url = mode == null ? null : Define.getData(mode + "_URL");
		if (url == null) {
			url = Define.getData("HOME_URL");
		}
		Log.i(TAG, "loadUrl : " + url);
		mWebView.loadUrl(url);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 100) {
			mJsWebInterface.resHceSetting(String.valueOf(mJsNativeInterface.reqHceState()));
		} else if (requestCode == 101) {
			mJsWebInterface.resNfcSetting(String.valueOf(mJsNativeInterface.reqNfcState()));
		}
	}

	@Override
	public void onBackPressed() {
		mJsWebInterface.reqBackKeyPress();
	}
}
