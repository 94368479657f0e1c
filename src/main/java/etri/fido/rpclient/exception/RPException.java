package etri.fido.rpclient.exception;

import etri.fido.uaf.application.StatusCode;

public class RPException extends Exception {
	public RPException(String message) {
		super(message);
	}

	/**
	 * FIDO 클라이언트 오류 코드(UAF ErrorCode)의 설명, 그 밖의 코드는 서버 상태 코드의 설명
	 */
	public static String getErrorMessage(short errorCode) {
		switch (errorCode) {
			case 0: return "NO_ERROR";
			case 1: return "WAIT_USER_ACTION";
			case 2: return "INSECURE_TRANSPORT";
			case 3: return "USER_CANCELLED";
			case 4: return "UNSUPPORTED_VERSION";
			case 5: return "NO_SUITABLE_AUTHENTICATOR";
			case 6: return "PROTOCOL_ERROR";
			case 7: return "UNTRUSTED_FACET_ID";
			case 255: return "UNKNOWN";
			default: return StatusCode.getStatusMessage(errorCode);
		}
	}
}
