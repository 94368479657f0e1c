/*
 * Checked exception for a rejected app key; it carries only an optional message.
 */
package com.cysanix.smarttouch.sem.tools.common;

public class STIllegarAppKeyException extends Exception {
	private static final long serialVersionUID = -5386690308937765255L;

	public STIllegarAppKeyException() {
	}

	public STIllegarAppKeyException(String message) {
		super(message);
	}
}
