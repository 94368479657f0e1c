package com.quarira.transkey;

import com.quarira.transkey.digest.Digest;

// Decoder of the keypad's blanked strings (returns what it is given); its checksums are the keypad's HMAC.
public class AlgorithmNames {
	public static String decode(String value) {
		return value;
	}

	public static byte[] checksum(String data, byte[] key, int keyLength) {
		return Digest.compute(data, key, keyLength);
	}

	public static byte[] mac(String data, byte[] key, int keyLength) {
		return Digest.compute(data, key, keyLength);
	}

	public static byte[] transformWithKey(String data, byte[] key, int keyLength) {
		return Digest.compute(data, key, keyLength);
	}
}
