package com.bridalia.common;

/**
 * Endpoint constants over plain HTTP. Changing SERVICE_DOMAIN moves the three /app/ URLs.
 * API_AD_LIST uses its own fixed host.
 */
public class Url {

	public static final String SERVICE_DOMAIN = "www.appkit.example";
	public static final String SYNC_DOMAIN = "www.appkit.example";

	/**
	 * AD 리스트
	 */
	public static final String API_AD_LIST = "http://www.adlist.example/servlet/memberParsing";

	/**
	 * 베이콘 리스트
	 */
	public static final String API_BACON_LIST = "http://" + SERVICE_DOMAIN + "/app/searchAD_ico_V2_Multi5.php";

	/**
	 * 베이콘 설정
	 */
	public static final String API_BACON_CONFIG = "http://" + SERVICE_DOMAIN + "/app/baconConfig.php";

	/**
	 * 라이브 Count 서버 URL
	 */
	public static final String API_LIVE_COUNT = "http://" + SERVICE_DOMAIN + "/app/liveCount.php";

}
