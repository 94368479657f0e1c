package com.dalrinex.m.io;

/**
 * Checked exception for a failed open of a protected file; the error code is set only by the
 * (String, int) constructor and stays 0 otherwise.
 */
@SuppressWarnings("serial")
public class DCFFileInitializeException extends Exception {
	private int errcode = 0;

	/**
	 * Constructs a DCFFileInitializeException with no detail message.
	 */
	public DCFFileInitializeException() {
		super();
	}

	/**
	 * Constructs a DCFFileInitializeException with the specified detail message.
	 *
	 * @param s
	 *        the detail message
	 */
	public DCFFileInitializeException(String s, int errcode) {
		super(s);
		this.errcode = errcode;
	}

	public DCFFileInitializeException(String message, Throwable cause) {
		super(message, cause);
	}

	public DCFFileInitializeException(Throwable cause) {
		super(cause);
	}

	public int getErrorCode() {
		return this.errcode;
	}
}
