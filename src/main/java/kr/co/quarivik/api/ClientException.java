/*
 * Checked exception that carries a message and an optional cause, set through initCause.
 */
package kr.co.quarivik.api;

final class ClientException extends Exception {

	private static final long serialVersionUID = 1L;

	ClientException(String message, Throwable cause) {
		super(message);
		initCause(cause);
	}

	ClientException(String message) {
		this(message, null);
	}

}
