package com.selvetra.ks;

/**
 * 서버 연결 예외.
 */
public class KSConnectionException extends KSException {
    private static final long serialVersionUID = 1L;

    public KSConnectionException(String message) {
        super(message);
    }
}
