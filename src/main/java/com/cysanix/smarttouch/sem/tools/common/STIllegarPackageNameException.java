/*
 * Checked exception for an unaccepted package name, with an optional message and no other state.
 */
package com.cysanix.smarttouch.sem.tools.common;

public class STIllegarPackageNameException extends Exception {
	private static final long serialVersionUID = -5386690308937765255L;

	public STIllegarPackageNameException() {
	}

	public STIllegarPackageNameException(String message) {
		super(message);
	}
}
