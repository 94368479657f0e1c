package com.ixdedor.mobilecard.card;

import com.ixdedor.mobilecard.hce.api.ApiInfo;
import com.ixdedor.mobilecard.hce.api.IBaseApiClass;
import com.ixdedor.mobilecard.hce.common.ApiResult;
import com.ixdedor.mobilecard.hce.common.Define;
import com.ixdedor.mobilecard.hce.thirdparty.network.JSWebRequest;

/**
 * mobileCard.card.auth.* : 등록 카드 조회/확인/해지를 HCE 서버 페이지에 요청한다. 결과는 콜백으로 온다.
 */
public final class Auth implements IBaseApiClass {

	@Override
	public String requestApi(ApiInfo pApiInfo) {
		String apiId = pApiInfo.getApiId();
		if (apiId.equals("mobileCard.card.auth.getRegisteredCards")) {
			new JSWebRequest(pApiInfo.getContext(), Define.getData("GET_REGISTERED_CARDS_URL"), "reqGetRegisteredCards", pApiInfo);
		} else if (apiId.equals("mobileCard.card.auth.verifyCardRegistered")) {
			new JSWebRequest(pApiInfo.getContext(), Define.getData("VERIFY_CARD_REGISTERED_URL"), "reqVerifyCardRegistered", pApiInfo);
		} else if (apiId.equals("mobileCard.card.auth.requestClose")) {
			new JSWebRequest(pApiInfo.getContext(), Define.getData("REQUEST_CLOSE"), "reqRequestClose", pApiInfo);
		} else {
			return ApiResult.FAIL_REQUEST_API.getResCode();
		}
		return ApiResult.SUCCESS.getResCode();
	}
}
