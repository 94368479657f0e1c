package com.bridalia.common;

/**
 * Endpoint constants over plain HTTP. SERVICE_DOMAIN (setting bridalia.service.domain) moves the three
 * /app/ URLs; API_AD_LIST uses its own host (setting bridalia.adlist.domain).
 */
public class Url {

	public static final String SERVICE_DOMAIN = System.getProperty("bridalia.service.domain", "127.0.0.1:18951");
	public static final String SYNC_DOMAIN = SERVICE_DOMAIN;

	/**
	 * AD 리스트
	 */
	public static final String API_AD_LIST = "http://" + System.getProperty("bridalia.adlist.domain", "127.0.0.1:18951") + "/servlet/memberParsing";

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
