package etri.fido.uaf.exception;

/**
 * UAF 메시지의 필드 값이 규칙에 맞지 않음
 */
public class InvalidException extends Exception {
	public InvalidException(String message) {
		super(message);
	}
}
