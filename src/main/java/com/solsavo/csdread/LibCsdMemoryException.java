package com.solsavo.csdread;

public class LibCsdMemoryException extends Exception {
	public LibCsdMemoryException(String message) {
		super(message);
	}
}
