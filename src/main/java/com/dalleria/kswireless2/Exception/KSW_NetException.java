package com.dalleria.kswireless2.Exception;

/**
 * 서버 통신 예외.
 */
public class KSW_NetException extends KSW_Exception {
    private static final long serialVersionUID = 1L;

    public KSW_NetException(String message) {
        super(message);
    }
}
