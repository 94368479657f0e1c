/*
 * Checked exception that addQuery throws when a parameter value is missing; its constructors just
 * forward the message and cause to Exception.
 */
package com.dalrinex.m.http;

public class NullQueryValueException extends Exception {
	public NullQueryValueException() {
		super();
	}
	
	public NullQueryValueException(String detailMessage) {
        super(detailMessage);
    }

    public NullQueryValueException(Throwable throwable) {
        super(throwable);
    }

    public NullQueryValueException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
