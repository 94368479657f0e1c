/*
 * Checked exception raised when opening or sending a request fails; each constructor only passes
 * its message or cause through to Exception.
 */
package com.dalrinex.m.http;

public class HttpRequestFailException extends Exception {
    public HttpRequestFailException() {
        super();
    }
    
    public HttpRequestFailException(String detailMessage) {
        super(detailMessage);
    }

    public HttpRequestFailException(Throwable throwable) {
        super(throwable);
    }

    public HttpRequestFailException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
