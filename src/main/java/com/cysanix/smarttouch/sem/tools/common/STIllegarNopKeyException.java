/*
 * Checked exception for a rejected nop key; it carries only an optional message.
 */
package com.cysanix.smarttouch.sem.tools.common;

public class STIllegarNopKeyException extends Exception {
	private static final long serialVersionUID = -5386690308937765255L;

	public STIllegarNopKeyException() {
	}

	public STIllegarNopKeyException(String message) {
		super(message);
	}
}
