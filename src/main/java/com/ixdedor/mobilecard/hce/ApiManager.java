package com.ixdedor.mobilecard.hce;

import com.ixdedor.mobilecard.Base;
import com.ixdedor.mobilecard.card.Auth;
import com.ixdedor.mobilecard.card.Pay;
import com.ixdedor.mobilecard.card.Sign;
import com.ixdedor.mobilecard.hce.api.ApiInfo;
import com.ixdedor.mobilecard.hce.common.ApiResult;
import com.ixdedor.mobilecard.hce.util.Log;

/**
 * SDK API 진입점: API ID의 묶음(mobileCard.base / card.pay / card.sign / card.auth)에 따라 처리 클래스로 전달한다.
 */
public final class ApiManager {
	private static final String TAG = "ApiManager";

	private ApiManager() {
	}

	public static String requestApi(ApiInfo pApiInfo) {
		String apiId = pApiInfo.getApiId();
		Log.i(TAG, "requestApi : " + apiId);

		if (apiId == null) {
			return ApiResult.FAIL_REQUEST_API.getResCode();
		} else if (apiId.startsWith("mobileCard.base.")) {
			return new Base().requestApi(pApiInfo);
		} else if (apiId.startsWith("mobileCard.card.pay.")) {
			return Pay.getInstance().requestApi(pApiInfo);
		} else if (apiId.startsWith("mobileCard.card.sign.")) {
			return new Sign().requestApi(pApiInfo);
		} else if (apiId.startsWith("mobileCard.card.auth.")) {
			return new Auth().requestApi(pApiInfo);
		}
		return ApiResult.FAIL_REQUEST_API.getResCode();
	}
}
