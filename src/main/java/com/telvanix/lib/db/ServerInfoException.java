package com.telvanix.lib.db;

public final class ServerInfoException extends Exception {

	public ServerInfoException(final String detail) {
		super(detail);
	}
}
