package com.tms.sdk.api;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.tms.sdk.ITMSConsts;
import com.tms.sdk.api.request.DeviceCert;
import com.tms.sdk.common.util.CLog;
import com.tms.sdk.common.util.DataKeyUtil;
import com.tms.sdk.common.util.DateUtil;
import com.tms.sdk.common.util.Prefs;
import com.tms.sdk.common.util.TMSUtil;
import com.tms.sdk.db.TMSDB;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * TMS API 호출. 요청은 {"id": appUserId, "d": param} 을 서버 URL + API 이름으로 POST 하고,
 * 응답 JSON 의 "code" 와 함께 콜백에 전달한다. 콜백은 메인 스레드에서 불린다.
 */
public class APIManager implements ITMSConsts {

	public interface APICallback {
		void response(String code, JSONObject json);
	}

	private static APIManager instance;

	private final Context mContext;
	private final Prefs mPrefs;
	private final TMSDB mDB;

	private APIManager(Context context) {
		mContext = context;
		mPrefs = new Prefs(context);
		mDB = TMSDB.getInstance(context);
	}

	public static synchronized APIManager getInstance(Context context) {
		Context appContext = context.getApplicationContext();
		if (instance == null || instance.mContext != appContext) {
			instance = new APIManager(appContext);
		}
		return instance;
	}

	public Prefs getPrefs() {
		return mPrefs;
	}

	public TMSDB getTmsDb() {
		return mDB;
	}

	public void call(String api, JSONObject param, APICallback callback) {
		call(api, param, callback, true);
	}

	private void call(final String api, final JSONObject param, final APICallback callback, final boolean renewSession) {
		JSONObject body = new JSONObject();
		try {
			body.put("id", TMSUtil.getAppUserId(mContext));
			body.put("d", param != null ? param : new JSONObject());
		} catch (JSONException e) {
			CLog.e(e.toString());
		}
		String url = TMSUtil.getServerUrl(mContext) + api;
		CLog.i("[APIManager] " + url + " " + body);

		JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, body, response -> {
			String code = response.optString("code", CODE_PARSING_JSON_ERROR);
			writeApiLog(api, param, response);

			// 세션이 만료되었으면 deviceCert 로 세션을 다시 만들고 한 번만 재요청한다
			if (CODE_SESSION_EXPIRED.equals(code) && renewSession && !"deviceCert.m".equals(api)) {
				CLog.w("[APIManager] session expired : " + api);
				new DeviceCert(mContext).request((certCode, certJson) -> {
					if (CODE_SUCCESS.equals(certCode)) {
						call(api, param, callback, false);
					} else {
						deliver(callback, code, response);
					}
				});
				return;
			}
			deliver(callback, code, response);
		}, error -> {
			CLog.e("[APIManager] " + api + " : " + error);
			JSONObject json = new JSONObject();
			try {
				json.put("code", CODE_CONNECT_ERROR);
				json.put("msg", String.valueOf(error));
			} catch (JSONException e) {
				CLog.e(e.toString());
			}
			deliver(callback, CODE_CONNECT_ERROR, json);
		});
		request.setShouldCache(false);
		request.setRetryPolicy(new DefaultRetryPolicy(10 * 1000, 0, 1f));
		QueueManager.getInstance().getRequestQueueForApplication().add(request);
	}

	private void deliver(APICallback callback, String code, JSONObject json) {
		if (callback != null) {
			callback.response(code, json);
		}
	}

	/**
	 * api_log_flag 가 Y 이면 호출 기록을 "A" 로그로 남긴다 (collectLog.m 이 모아 보낸다)
	 */
	private void writeApiLog(String api, JSONObject param, JSONObject response) {
		if (!"Y".equals(DataKeyUtil.getDBKey(mContext, "api_log_flag")) || "collectLog.m".equals(api)) {
			return;
		}
		String now = DateUtil.getNowDate();
		mDB.insertLog("A", now.substring(0, 8), now.substring(8), api, String.valueOf(param), response.toString(), "");
	}
}
