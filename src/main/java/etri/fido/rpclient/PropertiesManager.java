package etri.fido.rpclient;

import android.content.Context;

import com.vp.fido.VPCManager;

import kvp.jjy.ObviVik.R;

/**
 * RP 서버 주소 설정. 기본값은 리소스 fido_rp_server_url 이고, 환경설정 "fido_rp"의 server_url 값이 있으면 그 값을 쓴다.
 */
public class PropertiesManager {
	public static final String PREF_NAME = "fido_rp";
	public static final String KEY_SERVER_URL = "server_url";

	private static boolean sLoggable = true;

	private static String getServerUrl() {
		Context context = VPCManager.getContext();
		String defaultUrl = context.getString(R.string.fido_rp_server_url);
		return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getString(KEY_SERVER_URL, defaultUrl);
	}

	/** UAF 요청 메시지(GetUAFRequest)를 받는 주소 */
	public static String getReqUrl() {
		return getServerUrl() + "/uaf/request";
	}

	/** UAF 응답 메시지(SendUAFResponse)를 받는 주소 */
	public static String getResUrl() {
		return getServerUrl() + "/uaf/response";
	}

	public static boolean getLogalble() {
		return sLoggable;
	}
}
