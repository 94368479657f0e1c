package com.solsavo.csdread;

public class LibCsdDataException extends Exception {
	public LibCsdDataException(String message) {
		super(message);
	}
}
