package com.ixdedor.mobilecard.hce.thirdparty.network;

/**
 * 웹 페이지(JS 브리지)가 돌려준 결과.
 */
public interface IWebResponse {
	void onSuccess(String apiName, String result);

	void onFail(String apiName, String Error);
}
