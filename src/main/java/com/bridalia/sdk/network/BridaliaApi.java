/*
 * Builds GET requests for the SDK's endpoints and runs them on one Volley queue, parsing each JSON
 * body with Gson into the caller's model type. Each public request method gathers its query
 * parameters, some read from SpManager plus the device UUID, and hands them to request. That
 * method appends them to the URL through getUrlAppendParams and wraps the call in a
 * BridaliaRequest. Success and error both end in the single BridaliaResponseListener, so callers
 * see only a success flag and the parsed object or null.
 */
package com.bridalia.sdk.network;

import android.content.Context;

import com.bridalia.common.LogPrint;
import com.bridalia.common.Logg;
import com.bridalia.common.SpManager;
import com.bridalia.common.Url;
import com.bridalia.common.Utils;
import com.bridalia.model.BaconConfig;
import com.bridalia.model.IcoV2Multi5;
import com.bridalia.model.LiveCount;
import com.bridalia.model.MemberParsing;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class BridaliaApi {

	private RequestQueue mRequestQueue;
	private Gson mGson;
	private Context mContext;

	/**
	 * Shared instance created lazily by getInstance; once it exists, the Context passed on later
	 * calls is not used.
	 */
	private static BridaliaApi mInstance;

	public BridaliaApi(Context context) {
		mContext = context;
		// The queue is created from the application context, and every request of this object goes
		// through this one queue.
		mRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
		mGson = new Gson();
	}

	public static BridaliaApi getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new BridaliaApi(context);
		}

		return mInstance;
	}

	//========================================================================
	// API Calls
	//========================================================================

	public void requestConnectList(BridaliaResponseListener<MemberParsing> listener) {
		String url = Url.API_AD_LIST;
		// A null list makes getUrlAppendParams return the URL unchanged, with no query string.
		List<NameValuePair> paramList = null;
		request(url, paramList, MemberParsing.class, listener);
	}

	public void requestLiveCount(BridaliaResponseListener<LiveCount> listener) {
		String url = Url.API_LIVE_COUNT;
		List<NameValuePair> paramList = new ArrayList<>();
		// The media code stored in preferences under this key is sent as mc; requestBaconConfig
		// and requestIconList read the same key.
		String value = SpManager.getString(mContext.getApplicationContext(), "com.bridalia.sdk.MediaCode");
		paramList.add(new BasicNameValuePair("mc", value));
		value = Utils.getDeviceUUID(mContext.getApplicationContext());
		paramList.add(new BasicNameValuePair("unique", value));
		request(url, paramList, LiveCount.class, listener);
	}

	public void requestBaconConfig(BridaliaResponseListener<BaconConfig> listener) {
		String url = Url.API_BACON_CONFIG;
		List<NameValuePair> paramList = new ArrayList<>();
		String value = SpManager.getString(mContext.getApplicationContext(), "com.bridalia.sdk.MediaCode");
		paramList.add(new BasicNameValuePair("mc", value));
		request(url, paramList, BaconConfig.class, listener);
	}

	public void requestIconList(BridaliaResponseListener<IcoV2Multi5> listener) {
		String url = Url.API_BACON_LIST;
		List<NameValuePair> paramList = new ArrayList<>();
		String value = "15";
		paramList.add(new BasicNameValuePair("type", value));
		value = SpManager.getString(mContext.getApplicationContext(), "com.bridalia.sdk.MediaCode");
		paramList.add(new BasicNameValuePair("mc", value));
		value = Utils.getDeviceUUID(mContext.getApplicationContext());
		// The device UUID is sent under the name imei here, but as unique in requestLiveCount.
		paramList.add(new BasicNameValuePair("imei", value));
		value = SpManager.getString(mContext, "Key.TARGETING_AD_DOMAIN_ICON");
		paramList.add(new BasicNameValuePair("url", value));
		request(url, paramList, IcoV2Multi5.class, listener);
	}

	//========================================================================
	// HTTP Request
	//========================================================================

	private <T> void request(String url, final List<NameValuePair> paramList, final Class<T> typeClass, final BridaliaResponseListener<T> listener) {
		// All public calls go through this overload, so every request is a GET with its parameters
		// in the URL.
		request(Request.Method.GET, url, paramList, typeClass, listener);
	}

	private <T> void request(int method, String url, final List<NameValuePair> paramList, final Class<T> typeClass, final BridaliaResponseListener<T> listener) {
		String requestUrl = getUrlAppendParams(url, paramList);

		// 호출 API 로그 찍는다.
		LogPrint.d(mContext, "호출 API", requestUrl);

		Request<String> request = new BridaliaRequest(method, requestUrl, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				// With no listener the response is still fetched and logged, but otherwise
				// dropped.
				if (listener != null) {
					T result = null;
					try {
						// A body Gson cannot parse is logged and leaves result null, and an empty
						// body also yields null, so both reach the listener as a failure.
						result = mGson.fromJson(response, typeClass);
					} catch (Exception e) {
						Logg.e(e);
					}
					if (result == null) {
						listener.onResponse(false, null);
					} else {
						listener.onResponse(true, result);
					}
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				if (listener != null) {
					// Network and HTTP errors carry no detail to the caller; they look the same as
					// a parse failure.
					listener.onResponse(false, null);
				}
			}
		}
		);

		Logg.logVolleyRequest(request);

		// Adding to the queue starts the request asynchronously, so this method returns before any
		// callback runs.
		mRequestQueue.add(request);
	}

	/**
	 * Joins the pairs as name=value, separated by & after a ?, and escapes only spaces; for url u
	 * with mc="a b" and unique=x the result is u?mc=a%20b&unique=x.
	 */
	private static String getUrlAppendParams(String url, List<NameValuePair> paramList) {

		StringBuilder sb = new StringBuilder(url);
		String urlstr = null;
		if (paramList == null || paramList.size() == 0) {
			return sb.toString();
		} else {
			sb.append("?").append(paramList.get(0).toString().replaceAll(" ", "%20"));			
			for(int i = 1; i < paramList.size(); i++){
				sb.append("&").append(paramList.get(i).toString().replaceAll(" ", "%20"));
			}
			urlstr = sb.toString();		
		}
		return urlstr;
	}

	//========================================================================
	// Callbacks
	//========================================================================

	public interface BridaliaResponseListener<T> {
		/**
		 * isSuccess is true only when data is non-null.
		 */
		void onResponse(boolean isSuccess, T data);
	}

}
