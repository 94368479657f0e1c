/*
 * Checked exception raised when mobile touch records are empty, with an optional message only.
 */
package com.cysanix.smarttouch.sem.tools.common;

public class STMobileTouchRecordEmptyException extends Exception {
	private static final long serialVersionUID = -5386690308937765255L;

	public STMobileTouchRecordEmptyException() {
	}

	public STMobileTouchRecordEmptyException(String message) {
		super(message);
	}
}
