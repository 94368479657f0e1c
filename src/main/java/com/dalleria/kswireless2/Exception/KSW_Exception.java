package com.dalleria.kswireless2.Exception;

/**
 * 메시지 암복호화 예외. 메시지는 오류 코드이다.
 */
public class KSW_Exception extends Exception {
    private static final long serialVersionUID = 1L;

    public KSW_Exception(int errorCode) {
        super(Integer.toString(errorCode));
    }

    public KSW_Exception(String message) {
        super(message);
    }
}
