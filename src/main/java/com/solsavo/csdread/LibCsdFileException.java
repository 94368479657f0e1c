package com.solsavo.csdread;

public class LibCsdFileException extends Exception {
	public LibCsdFileException(String message) {
		super(message);
	}
}
