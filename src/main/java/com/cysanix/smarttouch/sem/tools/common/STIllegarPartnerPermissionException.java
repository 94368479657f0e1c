/*
 * Checked exception for a failed partner permission check; it carries an optional message and
 * nothing else.
 */
package com.cysanix.smarttouch.sem.tools.common;

public class STIllegarPartnerPermissionException extends Exception {
	private static final long serialVersionUID = -5386690308937765255L;

	public STIllegarPartnerPermissionException() {
	}

	public STIllegarPartnerPermissionException(String message) {
		super(message);
	}
}
