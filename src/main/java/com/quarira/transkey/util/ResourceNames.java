package com.quarira.transkey.util;

// Decoder of the keypad's blanked resource names: returns what it is given.
public class ResourceNames {
	public static String decode(String value) {
		return value;
	}
}
