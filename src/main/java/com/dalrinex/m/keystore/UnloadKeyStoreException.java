package com.dalrinex.m.keystore;

/**
 * Checked exception whose four constructors only pass their arguments on to Exception.
 */
@SuppressWarnings("serial")
public class UnloadKeyStoreException extends Exception {
	/**
	 * Constructs a UnloadKeyStoreException with no detail message.
	 */
	public UnloadKeyStoreException() {
		super();
	}

	/**
	 * Constructs a UnloadKeyStoreException with the specified detail message.
	 *
	 * @param s
	 *        the detail message
	 */
	public UnloadKeyStoreException(String s) {
		super(s);
	}

	public UnloadKeyStoreException(Throwable cause) {
		super(cause);
	}

	public UnloadKeyStoreException(String message, Throwable cause) {
		super(message, cause);
	}
}
