package etri.fido.uaf.exception;

/**
 * UAF 클라이언트 오류 (statusCode는 UAF ErrorCode: 3 취소, 5 사용 가능한 인증장치 없음, 6 프로토콜 오류, 7 신뢰할 수 없는 FacetID, 255 알 수 없음)
 */
public class UAFException extends Exception {
	private final int statusCode;

	public UAFException(int statusCode) {
		super("UAF error " + statusCode);
		this.statusCode = statusCode;
	}

	public int getStatusCode() {
		return statusCode;
	}
}
