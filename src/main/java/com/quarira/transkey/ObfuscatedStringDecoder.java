package com.quarira.transkey;

// Decoder of the keypad's blanked strings: returns what it is given.
public class ObfuscatedStringDecoder {
	public static String decode(String value) {
		return value;
	}
}
