package com.selvetra.ks;

/**
 * 인증서/암호 모듈 예외. 오류 코드가 있으면 메시지에 담는다.
 */
public class KSException extends Exception {
    private static final long serialVersionUID = 1L;
    private int errorCode = 0;

    public KSException() {
        super();
    }

    public KSException(String message) {
        super(message);
    }

    public KSException(int errorCode) {
        super(Integer.toString(errorCode));
        this.errorCode = errorCode;
    }

    public KSException(String message, Throwable cause) {
        super(message, cause);
    }

    public int getErrorCode() {
        return errorCode;
    }
}
