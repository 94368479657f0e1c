package com.cysanix.smarttouch.sem.tools.dao.protocol.sems;

/** Error block of a response: category "system" (OP server) or "nfc" (SEMS). */
public class CGErrorData {
	private String category;
	private String code;
	private String message;

	public String getCategory() {
		return category;
	}

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}
}
