package com.ixdedor.mobilecard.card;

import com.ixdedor.mobilecard.hce.api.ApiInfo;
import com.ixdedor.mobilecard.hce.api.IBaseApiClass;
import com.ixdedor.mobilecard.hce.applet.HceApplet;
import com.ixdedor.mobilecard.hce.common.ApiResult;

/**
 * mobileCard.card.sign.* : 결제 서명 이미지를 애플릿에 싣는다 (GET DATA 5F43으로 단말에 전달).
 */
public final class Sign implements IBaseApiClass {

	@Override
	public String requestApi(ApiInfo pApiInfo) {
		if (pApiInfo.getApiId().equals("mobileCard.card.sign.setUserSignature")) {
			if (HceApplet.getInstance().setSignatureData(pApiInfo.get("signImage"))) {
				return ApiResult.SUCCESS.getResCode();
			}
			return ApiResult.FAIL_EMPTY_DATA.getResCode();
		}
		return ApiResult.FAIL_REQUEST_API.getResCode();
	}
}
