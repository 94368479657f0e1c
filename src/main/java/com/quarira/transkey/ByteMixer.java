package com.quarira.transkey;

import org.spongycastle.crypto.engines.SEEDEngine;
import org.spongycastle.crypto.params.KeyParameter;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

// SEED block cipher of the keypad (128-bit key, 16-byte blocks, each block ciphered on its own).
public class ByteMixer {
	private static final int BLOCK = 16;
	private byte[] key;

	public void setKey(byte[] key) {
		this.key = key;
	}

	// the first argument is the chaining value the callers leave empty
	public void encrypt(byte[] iv, byte[] input, int length, byte[] output) {
		process(true, input, length, output);
	}

	public void decrypt(byte[] iv, byte[] input, int length, byte[] output) {
		process(false, input, length, output);
	}

	public void encryptBlocks(byte[] iv, byte[] input, int length, byte[] output) {
		process(true, input, length, output);
	}

	private void process(boolean encrypt, byte[] input, int length, byte[] output) {
		SEEDEngine engine = new SEEDEngine();
		engine.init(encrypt, new KeyParameter(key, 0, BLOCK));
		for (int off = 0; off + BLOCK <= length; off += BLOCK) {
			engine.processBlock(input, off, output, off);
		}
	}

	// hash = SHA-1 of the first length bytes of both inputs
	public static void mix(byte[] hash, byte[] first, byte[] second, int length) {
		try {
			MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
			sha1.update(first, 0, length);
			sha1.update(second, 0, length);
			System.arraycopy(sha1.digest(), 0, hash, 0, Math.min(hash.length, 20));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
