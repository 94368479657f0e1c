/*
 * Enumerates API outcomes, each pairing a fixed integer code with a readable message. Zero is
 * success, and every failure code is negative. Failures are banded by kind: interaction failures
 * in the -10s, permission failures in the -20s, invalid-input or invalid-state failures from -100,
 * and -999 for anything unknown.
 */
package com.cysanix.smarttouch.sem.tools.common;

public enum APIResultCode {
	
	SUCCESS(0, "Success !!"),
	ERROR_NRMS_INTERACTION_FAIL(-10, "Nrms interaction fail !!"),
	ERROR_OP_INTERACTION_FAIL(-11, "OP interaction fail !!"),
	ERROR_SEMS_INTERACTION_FAIL(-12, "SEMS interaction fail !!"),
	ERROR_OTA_INTERACTION_FAIL(-13, "OTA interaction fail !!"),
	ERROR_COUPON_INTERACTION_FAIL(-14, "Second perso interaction fail !!"),
	ERROR_SEIO_INTERACTION_FAIL(-15, "SEIO interaction fail !!"),
	ERROR_COMPONENT_PERMISSION_FAIL(-20, "You do not have permission component !!"),
	ERROR_APPLET_PERMISSION_FAIL(-21, "You do not have permission applet !!"),
	ERROR_AID_PERMISSION_FAIL(-22, "You do not have permission aid !!"),
	ERROR_PARTNER_PERMISSION_FAIL(-23, "You don't have permission partner !!"),
	ERROR_INVALID_COMPONENT_STATE(-100, "invalid component state !!"),
	ERROR_INVALID_SMARTCARD(-101, "invalid smartcard state !!"),
	ERROR_INVALID_PACKAGE(-102, "invalid package name request !!"),
	ERROR_INVALID_PARAM(-103, "invalid parameter !!"),
	ERROR_INVALID_APPKEY(-104, "invalid appkey !!"),
	ERROR_INVALID_NOPKEY(-105, "invalid nopkey !!"),
	ERROR_MOBILETOUCH_RECORD_EMPTY(-106, "moblie touch records empty !!"),
	ERROR_UNKNOWN(-999, "unknown error !!");
	
	/**
	 * These defaults never survive, because the constructor assigns both fields for every
	 * constant.
	 */
	private int code = 0;
	private String message = "";
	
	private APIResultCode(int code, String message) {
		this.code = code;
		this.message = message;
	}
	
	public int getCode() {
		return code;
	}
	
	public String getMessage() {
		return message;
	}
	
	/**
	 * Each enum constant is one shared instance, so a message set here replaces what getMessage
	 * returns for that constant everywhere, until it is set again.
	 */
	public void setMessage(String message) {
		this.message = message;
	}
}
