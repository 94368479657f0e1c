package com.ixdedor.mobilecard.hce.api;

/**
 * 비동기 API 결과 콜백. 실패 시 pResultData[0]에 ApiResult 또는 오류 문자열이 온다.
 */
public interface IApiCallbackListener {
	void onResult(String pApiId, boolean pResult, Object... pResultData);
}
