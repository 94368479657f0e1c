package com.telvanix.lib.protocol;

import com.telvanix.lib.util.Logger2;

/**
 * <pre>
 * 프로토콜과 관련된 Exception 을 담당하는 클래스
 * 
 * </pre>
 */
public final class ProtocolException extends Exception {

    /**
     * <pre>
     * constructor
     * 
     * </pre>
     * @param detail
     *            Exception 에 대한 상세 메시지
     */
    public ProtocolException(final String detail) {
        // Every construction is logged at error level, even when the caller catches and handles
        // the exception.
        super(detail);
        Logger2.error("ProtocolException: detailMessage = " + detail);
    }

}
