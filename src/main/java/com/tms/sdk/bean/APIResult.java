package com.tms.sdk.bean;

import org.json.JSONObject;

/**
 * API 결과 코드와 응답
 */
public class APIResult {
	public final String code;
	public final String msg;
	public final JSONObject json;

	public APIResult(String code, JSONObject json) {
		this.code = code;
		this.json = json;
		this.msg = json != null ? json.optString("msg") : "";
	}
}
