package com.solsavo.csdread;

public class LibCsdUnknownException extends Exception {
	public LibCsdUnknownException(String message) {
		super(message);
	}
}
