/*
 * Checked exception for an invalid component state; it holds only an optional message.
 */
package com.cysanix.smarttouch.sem.tools.common;

public class STIllegarStateException extends Exception {
	private static final long serialVersionUID = -5386690308937765255L;

	public STIllegarStateException() {
	}

	public STIllegarStateException(String message) {
		super(message);
	}
}
