/*
 * Runs a JavaScript-backed API call inside a WebView. Construction sets up the view, registers a
 * native bridge, and immediately posts the header info, plus an optional body, to the given URL.
 * When the page finishes loading, the client picks the matching JSWebInterface call from the JS
 * name and pulls its arguments from the ApiInfo parameters. Results arrive through onSuccess and
 * onFail, which cancel the shared timeout runnable and map the short JS name to a dotted API name
 * for the listener.
 */
package com.ixdedor.mobilecard.hce.thirdparty.network;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixdedor.mobilecard.hce.api.ApiInfo;
import com.ixdedor.mobilecard.hce.api.IApiCallbackListener;
import com.ixdedor.mobilecard.hce.common.Define;
import com.ixdedor.mobilecard.hce.thirdparty.network.json.HeaderInfo;
import com.ixdedor.mobilecard.hce.util.Log;
import com.google.gson.Gson;

import org.apache.http.util.EncodingUtils;

public class JSWebRequest extends WebView implements IWebResponse {

	private final String TAG = this.getClass().getSimpleName();

	private JSNativeInterface mJsNativeInterface;
	private JSWebInterface mJsWebInterface;

	private String mHeaderInfoJson;
	private ApiInfo mParams;
	private IApiCallbackListener mCallbackListener;

	private Context mContext;
	private String mJsName;
	private Object mBody;

	/*
	 * 타임아웃 처리를 위한 handler와 runnable.
	 */
	private final Handler mTimeoutHandler = new Handler();
	/**
	 * Posted only by the ApiInfo and listener constructors; on expiry it reports straight to the
	 * listener under the raw JS name, without onFail's name mapping.
	 */
	private Runnable mRunnable = new Runnable() {
		public void run() {
			mCallbackListener.onResult(mJsName, false, "Timeout");
		}
	};
	/**
	 * Delay in milliseconds, used both for the request-wide timer and for each page-load timer.
	 */
	private final Integer TIME_OUT = 10000;  // 10sec
	private String mUrl = "";

	public JSWebRequest(Context pContext, String pUrl, String pJsName) {
		super(pContext);
		mContext = pContext;
		mUrl = pUrl;
		mJsName = pJsName;

		initWebSetting();
	}

	/**
	 * Takes the context from the ApiInfo rather than pContext, and keeps the ApiInfo so
	 * onPageFinished can read token and customer-number values from it.
	 */
	public JSWebRequest(Context pContext, String pUrl, String pJsName, ApiInfo pApiInfo) {
		super(pContext);
		mContext = pApiInfo.getContext();
		mUrl = pUrl;
		mJsName = pJsName;

		mCallbackListener = pApiInfo.getApiCallbackListener();

		mParams = pApiInfo;
		initWebSetting();

		// 타임아웃 타이머 시작.
		mTimeoutHandler.postDelayed(mRunnable, TIME_OUT);
	}
		
	/**
	 * JS 콜백 결과를 뷰로 전달하기 위해서 콜백리스너를 받는다.
	 */
	public JSWebRequest(Context pContext, String pUrl, String pJsName, IApiCallbackListener pCallbackListener) {
		super(pContext);
		mContext = pContext;
		mUrl = pUrl;
		mJsName = pJsName;

		mCallbackListener = pCallbackListener;

		initWebSetting();

		// 타임아웃 타이머 시작.
		mTimeoutHandler.postDelayed(mRunnable, TIME_OUT);
	}
	
	public JSWebRequest(Context pContext, String pUrl, String pJsName, Object pBody) {
		super(pContext);
		mContext = pContext;
		mUrl = pUrl;
		mJsName = pJsName;
		// Must be assigned before initWebSetting, which reads it to build the POST payload.
		mBody = pBody;

		initWebSetting();
	}

	public JSWebRequest(Context pContext, String pUrl, String pJsName, Object pBody, IApiCallbackListener pCallbackListener) {
		super(pContext);
		mContext = pContext;
		mUrl = pUrl;
		mJsName = pJsName;
		mBody = pBody;

		mCallbackListener = pCallbackListener;

		initWebSetting();
	}

	/**
	 * Also starts the request: after configuring clients and settings it fetches header JSON from
	 * the bridge and posts it, so every constructor sends immediately.
	 */
	private void initWebSetting() {

		this.setWebViewClient(new BcWebViewClient());
		this.setWebChromeClient(new BcWebChromeClient());

		WebSettings settings = getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDatabaseEnabled(true);
		settings.setDomStorageEnabled(true);

		mJsNativeInterface = new JSNativeInterface(mContext, this, this);
		// The bridge name is looked up from Define, and page scripts reach JSNativeInterface under
		// that name.
		this.addJavascriptInterface(mJsNativeInterface, Define.getData("JS_INTERFACE_NAME"));
		
		mJsWebInterface = new JSWebInterface(mContext, this);

		mHeaderInfoJson = mJsNativeInterface.reqHeaderInfo();
		Gson gson = new Gson();
		HeaderInfo headerInfo  = gson.fromJson(mHeaderInfoJson, HeaderInfo.class); 

	    // With a body, the payload is the HeaderInfo's toString joined to the body's toString by
	    // an ampersand, e.g. header text H and body a=1 give "H&a=1"; without a body, the raw
	    // header JSON is sent as UTF-8.
	    byte[] data;
	    if(mBody != null)
	    {
	    	Log.d(TAG, "dataMap : " + headerInfo.toString() + "&" + mBody.toString());
	    	data = EncodingUtils.getBytes(headerInfo.toString() + "&" + mBody.toString(), "UTF-8");
	    }
	    else
	    	data = EncodingUtils.getBytes(mHeaderInfoJson, "UTF-8");
		
		Log.d(TAG, "postUrl : " + mUrl);
		this.postUrl(mUrl, data);
	}

	class BcWebViewClient extends WebViewClient {

		/**
		 * Cleared by onPageFinished, and the page-load timer reports failure only while it is
		 * still true; because it is per client, once any page finishes, later load timers stay
		 * silent.
		 */
		boolean timeout = true;

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {

			// Only links on the original URL's host, compared case-insensitively, are loaded in
			// this view; other links and URLs without a host are swallowed by returning true.
			String host = Uri.parse(url).getHost();
			if (host == null || !host.equalsIgnoreCase(Uri.parse(mUrl).getHost())) {
				Log.i(TAG, "JSWebView URL blocked : " + url);
				return true;
			}
			view.loadUrl(url);
			Log.i(TAG, "JSWebView URL : " + url);
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);

			Log.i(TAG, "onPageStarted URL : " + url);

			// Each page start posts its own runnable, and onPageFinished does not cancel it but
			// clears the flag it checks.
			Runnable run = new Runnable() {
				@Override
				public void run() {
					// 페이지 로딩 타임아웃
					if (timeout) {
						onFail(mJsName, "Timeout");
					}
				}
			};

			// 페이지 로딩 타임아웃 타이머 시작.
			mTimeoutHandler.postDelayed(run, TIME_OUT);

		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);

			Log.i(TAG, "onPageFinished URL : " + url);

			timeout = false;

			// The four request names call page functions and leave the request-wide timer running
			// until onSuccess or onFail cancels it; reqSendLog reports success as soon as the page
			// loads.
			if (mJsName == "reqRequestService") {
				String param = "제휴사 코드 + 고객 번호";
				mJsWebInterface.reqRequestService(param);
			} else if (mJsName == "reqGetRegisteredCards") {
				// These reads use mParams, which only the ApiInfo constructor sets.
				String bcCstNo = (String) mParams.get("registeredCards");
				String partnerCstNo = (String)mParams.get("partnerCstNo");
				mJsWebInterface.reqGetRegisteredCards(bcCstNo, partnerCstNo);
			} else if (mJsName == "reqVerifyCardRegistered") {
				String token = (String)mParams.get("token");
				String tokenPw = (String)mParams.get("tokenPin");
				mJsWebInterface.reqVerifyCardRegistered(token, tokenPw);
			} else if (mJsName == "reqRequestClose") {
				String token = (String)mParams.get("token");
				mJsWebInterface.reqRequestClose(token);
			}
			else if(mJsName == "reqSendLog"){
				onSuccess(mJsName, "Log send success");
			} else {
				// 타임아웃 체크 타이머 중지
				mTimeoutHandler.removeCallbacks(mRunnable);
			}
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
									String description, String failingUrl) {
			Log.i(TAG, "errorCode = " + errorCode);
			Log.i(TAG, "description = " + description);

			// Every load error reported here becomes a generic network failure, with the code and
			// description only logged.
			onFail(mJsName, "Network connection failure");
		}

	}

	class BcWebChromeClient extends WebChromeClient {

		@Override
		public boolean onJsAlert(WebView view, String url, String message,
								 JsResult result) {

			return super.onJsAlert(view, url, message, result);
		}

		@Override
		public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
			// Page console output goes to the app log together with its line number and source.
			Log.i("WebChromeClient", consoleMessage.message() + " : "
					+ consoleMessage.lineNumber() + " : "
					+ consoleMessage.sourceId());
			return super.onConsoleMessage(consoleMessage);
		}

	}

	@Override
	public void onSuccess(String apiName, String result) {
		Log.i(TAG, "onSuccess : [" + apiName + "]" + result);

		// 타임아웃 체크 타이머 중지
		mTimeoutHandler.removeCallbacks(mRunnable);
		
		// Maps each short JS name to its dotted API name; any other name, such as reqSendLog,
		// produces no callback, though the timer is still cancelled.
		if (apiName.contentEquals("reqRequestService")) {
			mCallbackListener.onResult(
					"mobileCard.base.requestService", true, result);
		} else if(apiName.contentEquals("reqGetRegisteredCards")) {
			mCallbackListener.onResult(
					"mobileCard.card.auth.getRegisteredCards", true, result);
		} else if(apiName.contentEquals("reqVerifyCardRegistered")) {
			mCallbackListener.onResult(
					"mobileCard.card.auth.verifyCardRegistered", true, result);
		} else if(apiName.contentEquals("reqRequestClose")) {
			mCallbackListener.onResult(
					"mobileCard.card.auth.requestClose", true, result);
		}
	}

	@Override
	public void onFail(String apiName, String Error) {
		Log.i(TAG, "onFail : [" + apiName + "]" + Error);
		
		// 타임아웃 체크 타이머 중지
		mTimeoutHandler.removeCallbacks(mRunnable);
		
		// Uses the same mapping as onSuccess with a false flag and the error text, and is also
		// reached from page-load timeouts and load errors.
		if (apiName.contentEquals("reqRequestService")) {
			mCallbackListener.onResult(
					"mobileCard.base.requestService", false, Error);
		} else if(apiName.contentEquals("reqGetRegisteredCards")) {
			mCallbackListener.onResult(
					"mobileCard.card.auth.getRegisteredCards", false, Error);
		} else if(apiName.contentEquals("reqVerifyCardRegistered")) {
			mCallbackListener.onResult(
					"mobileCard.card.auth.verifyCardRegistered", false, Error);
		} else if(apiName.contentEquals("reqRequestClose")) {
			mCallbackListener.onResult(
					"mobileCard.card.auth.requestClose", false, Error);
		}
	}
}
