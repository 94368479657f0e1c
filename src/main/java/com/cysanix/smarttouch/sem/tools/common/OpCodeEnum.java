/*
 * Maps operation kinds to code strings. The coupon, membership and ticket issue and delete
 * constants reuse INSTALL and DELETE, so getCode alone cannot tell them apart.
 */
package com.cysanix.smarttouch.sem.tools.common;

public enum OpCodeEnum {
	
	INSTALL("INSTALL"),
	DELETE("DELETE"),
	LOCK("LOCK"),
	UNLOCK("UNLOCK"),
	ENABLE("ENABLE"),
	BLOCKING("BLOCKING"),
	COUPON_ISSUE("INSTALL"),
	COUPON_DELETE("DELETE"),
	MEMBERSHIP_ISSUE("INSTALL"),
	MEMBERSHIP_DELETE("DELETE"),
	TICKET_ISSUE("INSTALL"),
	TICKET_DELETE("DELETE");
	
	private String code;
	
	private OpCodeEnum(String code) {
		this.code = code;
	}
	
	public String getCode() {
		return code;
	}

}
