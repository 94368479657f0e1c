package com.ixdedor.mobilecard.card;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ixdedor.mobilecard.hce.api.ApiInfo;
import com.ixdedor.mobilecard.hce.api.IApiCallbackListener;
import com.ixdedor.mobilecard.hce.api.IBaseApiClass;
import com.ixdedor.mobilecard.hce.applet.HceApplet;
import com.ixdedor.mobilecard.hce.common.ApiResult;
import com.ixdedor.mobilecard.hce.util.Log;

/**
 * mobileCard.card.pay.* : 결제 데이터를 애플릿에 싣고 단말 태깅을 기다린다.
 * 애플릿이 onSuccess/onFail로 거래 결과를 알려 주면 요청한 콜백으로 전달한다.
 */
public final class Pay implements IBaseApiClass {
	private static final String TAG = "Pay";
	private static final String API_REQUEST_PAYMENT_TOKEN = "mobileCard.card.pay.requestPaymentToken";
	private static final long PAY_TIME_OUT = 30000;  // 30sec

	private static Pay mInstance = null;

	private final Handler mTimeoutHandler = new Handler(Looper.getMainLooper());
	private final Runnable mTimeoutRunnable = new Runnable() {
		public void run() {
			Log.i(TAG, "payment timeout");
			closePayment();
			sendResult(false, ApiResult.FAIL_PAYMENT_TIMEOUT);
		}
	};
	private IApiCallbackListener mCallbackListener;

	public static synchronized Pay getInstance() {
		if (mInstance == null) {
			mInstance = new Pay();
		}
		return mInstance;
	}

	@Override
	public String requestApi(ApiInfo pApiInfo) {
		String apiId = pApiInfo.getApiId();
		if (apiId.equals(API_REQUEST_PAYMENT_TOKEN)) {
			String transactionData = (String) pApiInfo.get("transactionData");
			if (TextUtils.isEmpty(transactionData)) {
				return ApiResult.FAIL_EMPTY_DATA.getResCode();
			}
			mTimeoutHandler.removeCallbacks(mTimeoutRunnable);
			if (!HceApplet.getInstance().setTransactionData(transactionData)) {
				return ApiResult.FAIL.getResCode();
			}
			mCallbackListener = pApiInfo.getApiCallbackListener();
			HceApplet.getInstance().setPayClass(this);
			mTimeoutHandler.postDelayed(mTimeoutRunnable, PAY_TIME_OUT);
			return ApiResult.SUCCESS.getResCode();
		} else if (apiId.equals("mobileCard.card.pay.cancel")) {
			closePayment();
			mCallbackListener = null;
			return ApiResult.SUCCESS.getResCode();
		}
		return ApiResult.FAIL_REQUEST_API.getResCode();
	}

	/**
	 * 단말과의 거래 완료 (금액, 거래일자, 국가코드, 통화코드).
	 */
	public void onSuccess(String pAmount, String pDate, String pCountryCode, String pCurrencyCode) {
		mTimeoutHandler.removeCallbacks(mTimeoutRunnable);
		HceApplet.getInstance().unsetPayClass();
		sendResult(true, pAmount, pDate, pCountryCode, pCurrencyCode);
	}

	public void onFail() {
		mTimeoutHandler.removeCallbacks(mTimeoutRunnable);
		HceApplet.getInstance().unsetPayClass();
		sendResult(false, ApiResult.FAIL_PAYMENT);
	}

	private void closePayment() {
		mTimeoutHandler.removeCallbacks(mTimeoutRunnable);
		HceApplet.getInstance().unsetPayClass();
		HceApplet.getInstance().clearApplet();
	}

	private void sendResult(boolean pResult, Object... pResultData) {
		IApiCallbackListener listener = mCallbackListener;
		mCallbackListener = null;
		if (listener != null) {
			listener.onResult(API_REQUEST_PAYMENT_TOKEN, pResult, pResultData);
		}
	}
}
