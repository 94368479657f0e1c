package com.cysanix.smarttouch.sem.tools.network;

/**
 * The Interface for API related to the network
 *
 */
public interface NetworkFeatures {

	/**
	 * The Constants for OTA
	 */
	public static final String OTA_DOMAIN_NAME_R = "https://update.service.example";
	/**
	 * Scheme differs from OTA_DOMAIN_NAME_R (http, not https), so switching between them changes
	 * the scheme as well as the host.
	 */
	public static final String OTA_DOMAIN_NAME_D = "http://203.0.113.11";
	
	/** The Constants for NRMS */
	public static final String NRMS_DOMAIN_NAME_R = "https://remote.service.example:8443";
	public static final String NRMS_DOMAIN_NAME_D = "https://203.0.113.12:8443";
	
	/** The Constants for business */
	public static final String OP_DOMAIN_NAME_R = "https://api.service.example";
	public static final String OP_DOMAIN_NAME_D = "https://203.0.113.13";
	public static final String OP_VERSION = "1";

	/** The Constants for Coupon */
	public static final String COUPON_DOMAIN_NAME_R = "http://offers.service.example:8080";
	/**
	 * Port differs from COUPON_DOMAIN_NAME_R (9092 versus 8080).
	 */
	public static final String COUPON_DOMAIN_NAME_D = "http://203.0.113.14:9092";
}
