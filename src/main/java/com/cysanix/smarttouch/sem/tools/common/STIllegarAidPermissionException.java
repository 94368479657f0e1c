/*
 * Checked exception for a failed AID permission check, with an optional message and no other
 * state.
 */
package com.cysanix.smarttouch.sem.tools.common;

public class STIllegarAidPermissionException extends Exception {
	private static final long serialVersionUID = -5386690308937765255L;

	public STIllegarAidPermissionException() {
	}

	public STIllegarAidPermissionException(String message) {
		super(message);
	}
}
