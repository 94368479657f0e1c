package com.telvanix.lib.exception;

public final class EncryptException extends Exception {

	public EncryptException(final String detail) {
		super(detail);
	}
}
