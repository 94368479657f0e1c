package com.ixdedor.mobilecard.hce.api;

import android.content.Context;

import java.util.HashMap;

/**
 * API 요청 정보: API ID, 호출한 Context, 결과 콜백과 요청 파라미터.
 */
public class ApiInfo {
	private final Context mContext;
	private final String mApiId;
	private final IApiCallbackListener mCallbackListener;
	private final HashMap<String, Object> mParams = new HashMap<String, Object>();

	public ApiInfo(Context pContext, String pApiId, IApiCallbackListener pCallbackListener) {
		mContext = pContext;
		mApiId = pApiId;
		mCallbackListener = pCallbackListener;
	}

	public void put(String pKey, Object pValue) {
		mParams.put(pKey, pValue);
	}

	public Object get(String pKey) {
		return mParams.get(pKey);
	}

	public String getApiId() {
		return mApiId;
	}

	public Context getContext() {
		return mContext;
	}

	public IApiCallbackListener getApiCallbackListener() {
		return mCallbackListener;
	}
}
