package com.solsavo.csdread;

public class LibCsdNormalException extends Exception {
	public LibCsdNormalException(String message) {
		super(message);
	}
}
