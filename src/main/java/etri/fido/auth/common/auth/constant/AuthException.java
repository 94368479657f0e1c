package etri.fido.auth.common.auth.constant;

/**
 * 인증장치 처리 오류
 */
public class AuthException extends Exception {
	public AuthException() {
		super();
	}

	public AuthException(String message) {
		super(message);
	}
}
