/*
 * Checked exception for OTA processing failures, holding only an optional message.
 */
package com.cysanix.smarttouch.sem.tools.common;

public class STOtaProcException extends Exception {
	private static final long serialVersionUID = 5168371464280083468L;

	public STOtaProcException() {
	}

	public STOtaProcException(String message) {
		super(message);
	}
}
