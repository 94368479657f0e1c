package com.quarira.transkey.digest;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

// The keypad's message digest: HMAC-SHA1 over the cipher text, keyed with the first bytes of the secure key.
public class Digest {
	static final String ALGORITHM = "HmacSHA1";

	public static byte[] compute(String data, byte[] key, int keyLength) {
		try {
			Mac mac = Mac.getInstance(ALGORITHM);
			mac.init(new SecretKeySpec(key, 0, Math.min(keyLength, key.length), ALGORITHM));
			return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
		} catch (GeneralSecurityException e) {
			return new byte[0];
		}
	}

	public static byte[] hash(String data, byte[] key, int keyLength) {
		return compute(data, key, keyLength);
	}

	// the pseudo random function of the keypad's PBKDF2 key derivation
	public static String create() {
		return ALGORITHM;
	}

	public static String defaultPassword() {
		return ALGORITHM;
	}
}
