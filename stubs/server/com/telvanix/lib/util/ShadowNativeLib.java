// Stand-in for the native key library telvanix-native100 (a Robolectric shadow of NativeLib's native methods): a plain XOR with a derived key, no real cipher.
package com.telvanix.lib.util;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

@Implements(NativeLib.class)
public class ShadowNativeLib {

	@Implementation
	protected static byte[] GenKey(byte[] sid, int len, int interval) {
		try {
			MessageDigest md = MessageDigest.getInstance("SHA-256");
			md.update(sid, 0, len);
			md.update((byte) interval);
			return Arrays.copyOf(md.digest(), 16);
		} catch (Exception e) {
			return null;
		}
	}

	@Implementation
	protected static byte[] Encrypt(byte[] target, byte[] key, int ilen) {
		return xor(target, key, ilen);
	}

	@Implementation
	protected static byte[] Decrypt(byte[] target, byte[] key, int ilen) {
		return xor(target, key, ilen);
	}

	@Implementation
	protected static byte[] EncryptB64FX(byte[] target, byte[] key, int ilen) {
		return Base64.getEncoder().encode(xor(target, key, ilen));
	}

	private static byte[] xor(byte[] target, byte[] key, int ilen) {
		byte[] out = new byte[ilen];
		for (int i = 0; i < ilen; i++) {
			out[i] = (byte) (target[i] ^ key[i % key.length]);
		}
		return out;
	}
}
