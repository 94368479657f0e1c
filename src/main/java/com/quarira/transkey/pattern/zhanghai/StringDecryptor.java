package com.quarira.transkey.pattern.zhanghai;

// Decoder of the keypad's blanked strings: returns what it is given.
public class StringDecryptor {
	public static String decrypt(String value) {
		return value;
	}
}
