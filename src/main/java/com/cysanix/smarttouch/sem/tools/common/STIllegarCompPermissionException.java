/*
 * Checked exception for a failed component permission check, with an optional message and nothing
 * else.
 */
package com.cysanix.smarttouch.sem.tools.common;

public class STIllegarCompPermissionException extends Exception {
	private static final long serialVersionUID = -5386690308937765255L;

	public STIllegarCompPermissionException() {
	}

	public STIllegarCompPermissionException(String message) {
		super(message);
	}
}
