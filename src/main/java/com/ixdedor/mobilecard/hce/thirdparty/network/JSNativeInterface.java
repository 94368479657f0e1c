/*
 * Exposes native phone features to JavaScript running in a WebView: methods marked
 * @JavascriptInterface can be called by page scripts. The first constructor binds a hosting
 * Activity, which is needed for results, settings screens and closing. The second binds an
 * IWebResponse listener, which receives the page's res* replies. Queries return JSON that Gson
 * builds from TelephonyManager data and the DataManager singleton. Payment and cancellation
 * requests go through ApiManager, and asynchronous results are pushed back to the page through
 * JSWebInterface.
 */
package com.ixdedor.mobilecard.hce.thirdparty.network;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.nfc.cardemulation.CardEmulation;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import com.ixdedor.mobilecard.hce.ApiManager;
import com.ixdedor.mobilecard.hce.BCHostApduService;
import com.ixdedor.mobilecard.hce.DataManager;
import com.ixdedor.mobilecard.hce.api.ApiInfo;
import com.ixdedor.mobilecard.hce.api.IApiCallbackListener;
import com.ixdedor.mobilecard.hce.common.ApiResult;
import com.ixdedor.mobilecard.hce.common.Define;
import com.ixdedor.mobilecard.hce.thirdparty.network.json.AuthInfo;
import com.ixdedor.mobilecard.hce.thirdparty.network.json.BodyInfo;
import com.ixdedor.mobilecard.hce.thirdparty.network.json.HeaderInfo;
import com.ixdedor.mobilecard.hce.thirdparty.network.json.PayInfo;
import com.ixdedor.mobilecard.hce.thirdparty.ui.BCWebViewActivity;
import com.ixdedor.mobilecard.hce.util.Log;
import com.google.gson.Gson;

public class JSNativeInterface {
	/**
	 * The tag is the runtime class's simple name, so a subclass logs under its own name.
	 */
	private final String TAG = this.getClass().getSimpleName();

	/**
	 * Only the first constructor sets this field and only the second sets mResponseListener, so
	 * each instance has one of the two and the other stays null.
	 */
	private Activity mActivity;
	private Context mContext;
	private WebView mWebView;
	private JSWebInterface mWebInterface;	
	private IWebResponse mResponseListener;	

	public JSNativeInterface(Context pContext, WebView pWebView, Activity pActivity) {
		this.mContext = pContext;
		this.mWebView = pWebView;
		this.mActivity = pActivity;

		this.mWebInterface = new JSWebInterface(pContext, pWebView);

	}

	/**
	 * With this form mActivity is null, so reqCloseWebActivity(String), reqNfcSetting and
	 * reqHceSetting require an instance built with the first constructor.
	 */
	public JSNativeInterface(Context pContext, WebView pWebView, IWebResponse pListener) {
		this.mContext = pContext;
		this.mWebView = pWebView;
		this.mResponseListener = pListener;

		this.mWebInterface = new JSWebInterface(pContext, pWebView);

	}
	
	/**
	 * The page calls this with its reply, and the listener receives it under the id of the request
	 * it answers.
	 */
	@JavascriptInterface
	public void resRequestService(String pContent){
		Log.i(TAG, "resRequestService() : "+pContent);
		try {
			this.mResponseListener.onSuccess("reqRequestService", pContent);
		} catch (NullPointerException e) {
			e.printStackTrace();
			this.mResponseListener.onFail("reqRequestService", "Null");
		}
	}
	
	@JavascriptInterface
	public void resGetRegisteredCards(String pContent){
		Log.i(TAG, "resGetRegisteredCards() : "+pContent);
		try {
			this.mResponseListener.onSuccess("reqGetRegisteredCards", pContent);
		} catch (NullPointerException e) {
			e.printStackTrace();
			this.mResponseListener.onFail("reqRequestService", "Null");
		}
	}
	
	@JavascriptInterface
	public void resVerifyCardRegistered(String pContent){
		Log.i(TAG, "resVerifyCardRegistered() : "+pContent);
		try {
			this.mResponseListener.onSuccess("reqVerifyCardRegistered", pContent);
		} catch (NullPointerException e) {
			e.printStackTrace();
			this.mResponseListener.onFail("reqRequestService", "Null");
		}
	}
	
	@JavascriptInterface
	public void resRequestClose(String pContent){
		Log.i(TAG, "resRequestClose() : "+pContent);
		try {
			this.mResponseListener.onSuccess("reqRequestClose", pContent);
		} catch (NullPointerException e) {
			e.printStackTrace();
			this.mResponseListener.onFail("reqRequestService", "Null");
		}
	}
	
	/**
	 * MSISDN 획득
	 * @return
	 */
	public String getPhoneNumber() {		
		// getLocalPhoneNumber runs twice, once for the log and once for the return value.
		Log.i(TAG, "getPhoneNumber() = "+getLocalPhoneNumber());			
			
		return getLocalPhoneNumber();		
	}
	
	public String getNetworkOperatorName() {		
		TelephonyManager tm = (TelephonyManager)mContext.getSystemService(Context.TELEPHONY_SERVICE);
		String networkType = tm.getNetworkOperatorName();
		Log.i(TAG, "network Name = "+networkType);	
			
		return networkType;		
	}



	/**
	 * 전화번호와 통신사 이름을 JSON으로 반환
	 * @return
	 */
	@JavascriptInterface
	public String reqAuthInfo() {
		// The phone number field is null when the SIM reports no number; see getLocalPhoneNumber.
		AuthInfo authInfo = new AuthInfo();
		authInfo.setPhoneNumber(getLocalPhoneNumber());
		authInfo.setNetworkOperatorName(getNetworkOperatorName());
		Gson gson = new Gson();

		Log.i(TAG, gson.toJson(authInfo));
		return gson.toJson(authInfo);
	}

	/**
	 * Web에 SMS 인증번호 전달(빈 값으로 초기화)
	 */
	@JavascriptInterface
	public void reqSMSAuthKey() {

		Log.i(TAG, "reqSMSAuthKey()");
		// Clears the stored SMS key and tells the page the key is now the empty string.
		setSMSAuthNumber("");
	}

	@JavascriptInterface
	public void reqCloseWebActivity() {
		// mContext is cast to BCWebViewActivity, so this works only when the context passed in is
		// that activity.
		Log.i(TAG, "reqCloseWebActivity()");
		((BCWebViewActivity)mContext).finish();
	}
	
	@JavascriptInterface
	public void reqCloseWebActivity(String pData) {
		Log.i(TAG, "reqCloseWebActivity(pData) : "+pData);
		
		// The launching intent is reused as the result, so the activity that started this one for
		// a result receives pData in the "json" extra.
		Intent intentResult = mActivity.getIntent();
		intentResult.putExtra("json", pData);
		mActivity.setResult(Activity.RESULT_OK, intentResult);
		((BCWebViewActivity)mContext).finish();
	}

	@JavascriptInterface
	public void reqStartPayment(final String pTransData, final String pSignData) {
		// Payment takes two steps. The signature is stored synchronously first, and a payment
		// token is requested only when that call returns the SUCCESS result code. Otherwise
		// nothing more happens and the page is not notified.
		Log.i(TAG, "startPayment()");
		Log.i(TAG, "transData : " + pTransData);
		Log.i(TAG, "signData : " + pSignData);

		ApiInfo reqSetSign = new ApiInfo(mContext, "mobileCard.card.sign.setUserSignature", null);
		reqSetSign.put("serviceType", "HCE");
		reqSetSign.put("signImage", pSignData);
		String resSetSign = ApiManager.requestApi(reqSetSign);
		Log.i(TAG, "resSetSign = " + resSetSign);
		if (resSetSign.contentEquals(ApiResult.SUCCESS.getResCode()) ) {
			ApiInfo reqStartPayment = new ApiInfo(mContext, "mobileCard.card.pay.requestPaymentToken", new IApiCallbackListener() {

				@Override
				public void onResult(String pApiId, boolean pResult, Object... pResultData) {
					Log.i(TAG, "Payment result");
					Vibrator mVibrator;
					// The device vibrates for one second on every outcome, success or failure.
					mVibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
					mVibrator.vibrate(1000);
					PayInfo payInfo = new PayInfo();
					Gson gson = new Gson();
					if( pResult ) {
						// On success the result data is read by position: amount, date, country
						// code, then currency code.
						payInfo.setAmount((String) pResultData[0]);
						payInfo.setDate((String) pResultData[1]);
						payInfo.setCountryCode((String) pResultData[2]);
						payInfo.setCurrentCode((String) pResultData[3]);
						payInfo.setType("success");


						mWebInterface.resStartPayment(gson.toJson(payInfo));
					} else {
						payInfo.setType("fail");
						// Only FAIL_PAYMENT and FAIL_PAYMENT_TIMEOUT map to a fail code. Any other
						// failure sends type "fail" with no fail code.
						if(ApiResult.FAIL_PAYMENT.equals(pResultData[0])) {
							payInfo.setFailCode("fail");
						}else if(ApiResult.FAIL_PAYMENT_TIMEOUT.equals(pResultData[0])) {
							payInfo.setFailCode("timeout");
						}
						mWebInterface.resStartPayment(gson.toJson(payInfo));							
					}
				}

			});
			reqStartPayment.put("serviceType", "HCE");
			reqStartPayment.put("transactionData", pTransData);
			// The returned string is only logged. The payment outcome reaches the page through the
			// callback above.
			String resStartPayment = ApiManager.requestApi(reqStartPayment);
			Log.i(TAG, "resStartPayment = " + resStartPayment);
		}
	}

	@JavascriptInterface
	public boolean reqNfcState() {
		Log.i(TAG, "getNfcState()");

		NfcManager manager = (NfcManager) mContext.getApplicationContext().getSystemService(Context.NFC_SERVICE);
		// The default adapter is null on devices without NFC, which is reported as disabled.
		NfcAdapter adapter = manager.getDefaultAdapter();
		boolean nfcState;
		if (adapter != null && adapter.isEnabled()) {
			Log.i(TAG, "NFC Enable");
			nfcState = true;
		} else
		{
			Log.i(TAG, "NFC Disable");
			nfcState = false;
		}

		return nfcState;
	}

	@JavascriptInterface
	public void reqNfcSetting() {
		Log.i(TAG, "reqNfcSetting()");

		// ACTION_NFC_SETTINGS exists from API level 16, so older releases open the wireless
		// settings instead. Both use request code 101.
		if (Build.VERSION.SDK_INT >= 16) {
			Intent intent = new Intent(android.provider.Settings.ACTION_NFC_SETTINGS);
			mActivity.startActivityForResult(intent, 101);
		} else {
			Intent intent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
			mActivity.startActivityForResult(intent, 101);
		}
	}

	/**
	 * HCE의 설정 화면을 호출한다.
	 */
	@JavascriptInterface
	public void reqHceSetting() {
		Log.i(TAG, "reqHceSetting()");

		ComponentName paymentServiceComponent;

		// The returned CardEmulation is not used here.
		CardEmulation.getInstance(NfcAdapter.getDefaultAdapter(mContext));
		// The intent asks the user to make BCHostApduService the default payment service, and the
		// activity receives the outcome under request code 100.
		paymentServiceComponent = new ComponentName(mContext.getApplicationContext(), BCHostApduService.class.getCanonicalName());
		Intent intent = new Intent(CardEmulation.ACTION_CHANGE_DEFAULT);
		intent.putExtra(CardEmulation.EXTRA_CATEGORY, CardEmulation.CATEGORY_PAYMENT);
		intent.putExtra(CardEmulation.EXTRA_SERVICE_COMPONENT, paymentServiceComponent);
		mActivity.startActivityForResult(intent, 100);
	}

	/**
	 * HCE의 설정 여부를 반환한다.
	 */
	@JavascriptInterface
	public boolean reqHceState() {
		Log.i(TAG, "reqHceState()");
		
		CardEmulation cardEmulationManager;
		ComponentName paymentServiceComponent;

		// Devices without host card emulation always report false.
		if( mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_NFC_HOST_CARD_EMULATION) == false )
			return false;

		cardEmulationManager = CardEmulation.getInstance(NfcAdapter.getDefaultAdapter(mContext));
		paymentServiceComponent = new ComponentName(mContext.getApplicationContext(), BCHostApduService.class.getCanonicalName());
		boolean isDefaultService = false;

		try {
			// This returns true when the payment category lets the foreground app take priority,
			// or when this service is already the default. categoryAllowsForegroundPreference is
			// missing before API 21, and the NoSuchMethodError fallback then checks only the
			// default service.
			isDefaultService = cardEmulationManager.categoryAllowsForegroundPreference(CardEmulation.CATEGORY_PAYMENT)
					|| cardEmulationManager.isDefaultServiceForCategory(paymentServiceComponent, CardEmulation.CATEGORY_PAYMENT);

		} catch (NoSuchMethodError e) {
			isDefaultService = cardEmulationManager.isDefaultServiceForCategory(paymentServiceComponent, CardEmulation.CATEGORY_PAYMENT);
		}

		return isDefaultService;
	}

	@JavascriptInterface
	public void reqWebReload() {
		Log.i(TAG, "reqWebReload()");

		if (mWebView != null) {
			// Bridge calls arrive off the UI thread, so the reload is posted to the WebView's own
			// thread.
			mWebView.post(new Runnable() {
				@Override
				public void run() {
					mWebView.reload();
				}
			});
		}
	}
	
	@JavascriptInterface
	public String reqHeaderInfo() {
		
		Gson gson = new Gson();
		HeaderInfo headerInfo = new HeaderInfo();
		
		headerInfo.setTrID(DataManager.getInstance().getTrid());
		headerInfo.setPartnerCstNO(DataManager.getInstance().getPartnerCstNo());
		// When no install time is stored, the device id becomes "<id>_null".
		String time =  PreferenceManager.getDefaultSharedPreferences(mContext).getString("appInstallTime", null);
		
		headerInfo.setDeviceId(getDeviceId()+"_"+time);
		// The library version sent to the page is fixed in code.
		headerInfo.setLibVer("1.0.2");
		headerInfo.setHeight(DataManager.getInstance().getWebHeight());
		
		Log.i(TAG, gson.toJson(headerInfo));		
		return gson.toJson(headerInfo);
	}
	
	@JavascriptInterface
	public String reqBodyInfo() {
		Gson gson = new Gson();
		BodyInfo bodyInfo = new BodyInfo();
		bodyInfo.setCardGdsNo(DataManager.getInstance().getCardGdsNo());
		bodyInfo.setIssueNo(DataManager.getInstance().getIssueNo());
		bodyInfo.setTokenNo(DataManager.getInstance().getTokenNo());
		
		Log.i(TAG, gson.toJson(bodyInfo));		
		return gson.toJson(bodyInfo);
	}

	/**
	 * The key is stored in DataManager before it is pushed to the page, so native code and the
	 * page hold the same value.
	 */
	public void setSMSAuthNumber(String pKey) {
		DataManager.getInstance().setSmsAuthKey(pKey);
		this.mWebInterface.resSmsAuthKey(pKey);
		
	}
	
	
	
	
	

	/*** PRIVATE-METHOD ***/
	
	
	
	/**
	 * 단말 폰번호 획득
	 * @return
	 */
	private String getLocalPhoneNumber() {
		TelephonyManager systemService = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
		String phoneNumber = systemService.getLine1Number();

		// The last ten characters are kept and "0" is put in front. Example: "+821012345678" keeps
		// "1012345678" and becomes "01012345678". Shorter values and null are returned unchanged.
		if (phoneNumber != null && phoneNumber.length() >= 10) {
			phoneNumber = phoneNumber.substring(phoneNumber.length() - 10, phoneNumber.length());
			phoneNumber = "0" + phoneNumber;
			Log.i(TAG, "PhoneNumber = " + phoneNumber);
		} else {
			Log.i(TAG, "No simcard");
		}

		
		return phoneNumber;
	}
	
	/**
	 * Device ID 획득
	 * @return
	 */
	private String getDeviceId() {
		TelephonyManager systemService = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);			

		return systemService.getDeviceId();
	}
	
	/**
	 * 결제 취소
	 */
	@JavascriptInterface
	public void reqCancelPayment(){					
		ApiInfo reqPayCancel = new ApiInfo(mContext, "mobileCard.card.pay.cancel", null);				
		// serviceType comes from Define for the current trid. The response is only logged.
		reqPayCancel.put("serviceType", Define.getData("API_TYPE"));
		String resSetSign = ApiManager.requestApi(reqPayCancel);				
		Log.i(TAG, "reqPayCancel = " + resSetSign);
	}
	
	@JavascriptInterface
	public void onErrorMsg(String pName, String pErrorMsg){
		
		// The message means the connection to the server is unstable. pName and pErrorMsg are not
		// used.
		final String errorMsg = "서버와 통신이 원활하지 않습니다.";		
		
		Log.i(TAG, errorMsg);
						
		// WebView calls must run on the main thread. The bundled error page loads first, the view
		// is made visible 200 ms later, and a toast shows the message if loading throws.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
		try {
			
			mWebView.loadUrl("file:///android_asset/error.html");		
			mWebView.postDelayed(new Runnable() {			
				@Override
				public void run() {
					mWebView.setVisibility(View.VISIBLE);				
				}
			},200);
						
		}catch (NullPointerException e) {
			Toast.makeText(mContext, errorMsg, Toast.LENGTH_LONG).show();
			
		} catch (Exception e) {
			Toast.makeText(mContext, errorMsg, Toast.LENGTH_LONG).show();
		}
			}
		});
		
	}
	

	@JavascriptInterface
	public void gotoWebPage(String pUrl){
			
		// Opens pUrl in whichever app handles ACTION_VIEW for that URI, outside this WebView.
		Intent intent = new Intent(Intent.ACTION_VIEW,	Uri.parse(pUrl));					
		mContext.startActivity(intent);
		
	}
	
	
	@JavascriptInterface
	public void reqGetCustomNumber(String pContent){
		Log.i(TAG, "reqGetCustomNumber() : "+pContent);
		try {
			// The listener receives this reply under the "reqGetRegisteredCards" id, the same id
			// that resGetRegisteredCards uses.
			this.mResponseListener.onSuccess("reqGetRegisteredCards", pContent);
		} catch (NullPointerException e) {
			e.printStackTrace();
			this.mResponseListener.onFail("reqRequestService", "Null");
		}
	}


}
