package com.selvetra.icrp;

import com.selvetra.ks.KSException;

/**
 * ICRP 메시지 생성/해석 예외.
 */
public class KSICRProtocolException extends KSException {
    private static final long serialVersionUID = 1L;

    public KSICRProtocolException() {
        super();
    }

    public KSICRProtocolException(String message) {
        super(message);
    }
}
