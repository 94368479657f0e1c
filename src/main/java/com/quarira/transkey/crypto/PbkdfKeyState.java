/*
 * Holds one password-derived key pair. setPassword runs PBKDF2 once for 64 bytes and splits them
 * into a cipher key and a MAC key, while setKeys and setKeyBytes install given keys instead. Each
 * setter also creates the Cipher and Mac objects. The protected getters for salt, algorithms and
 * key sizes are the points subclasses override, as PbkdfKeyStateV2 does for the MAC algorithm.
 * costExponent records how the current keys were made: the exponent passed to setPassword, or -1
 * for keys installed directly.
 */
package com.quarira.transkey.crypto;

import android.annotation.SuppressLint;

import com.quarira.transkey.MessageStrings;
import com.quarira.transkey.Utils;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class PbkdfKeyState extends KeyState {
	/**
	 * Stays -1 until setPassword succeeds, and the other setters reset it to -1.
	 */
	protected int costExponent = -1;

	protected byte[] getSalt() {
		return new byte[] {};
	}

	protected String getPrfAlgorithm() {
		return MessageStrings.decode("");
	}

	protected String getKeyAlgorithm() {
		return Utils.xorChars("");
	}

	protected String getCipherTransformation() {
		return MessageStrings.decode("");
	}

	protected String getMacAlgorithm() {
		return MessageStrings.decode("");
	}

	protected int getKeyBits() {
		return 256;
	}

	protected int getMacKeyBits() {
		return 256;
	}

	@SuppressLint("NewApi")
	@Override
	public void setPassword(String password, int costExponent)
			throws NoSuchAlgorithmException, InvalidKeySpecException,
			UnsupportedEncodingException, GeneralSecurityException {

		if (password.length() == 0) {
			throw new IllegalArgumentException(Utils.xorChars(""));
		}

		// Exponents 1 to 31 become 2^exponent iterations, so 10 gives 1024, while 64 and up are
		// used as the iteration count itself. 32 to 63 are rejected because an int shift by 32 or
		// more wraps: 1 << 32 is 1.
		if (costExponent < 1 || (costExponent >= 32 && costExponent < 64)) {
			throw new IllegalArgumentException(MessageStrings.decode(""));
		}

		byte[] salt = getSalt();
		
		/* Derive 64 bytes: the first 32 for the cipher key, the rest for the MAC key. */
		byte[] keyBytes = Pbkdf2.deriveKey(getPrfAlgorithm(), password.getBytes(Utils.xorChars("")), salt,
				(costExponent < 64) ? 1 << costExponent : costExponent,
				64);

		cipher = Cipher.getInstance(getCipherTransformation());
		// Bytes 0 to 31 form the cipher key and bytes 32 to 63 the MAC key, so the two keys never
		// overlap.
		cipherKey = new SecretKeySpec(Utils.copyOfRange(keyBytes, 0, 32), getKeyAlgorithm());

		mac = Mac.getInstance(getMacAlgorithm());
		macKey = new SecretKeySpec(Utils.copyOfRange(keyBytes, 32, 64), getMacAlgorithm());

		// Stored last, so if any step above throws, the previous exponent is kept.
		this.costExponent = costExponent;
	}

	@Override
	public void setKeys(SecretKeySpec cipherKey, SecretKeySpec macKey)
			throws NoSuchAlgorithmException, InvalidKeySpecException,
			UnsupportedEncodingException, GeneralSecurityException {
		
		cipher = Cipher.getInstance(getCipherTransformation());
		this.cipherKey = cipherKey;

		mac = Mac.getInstance(getMacAlgorithm());
		this.macKey = macKey;
		
		costExponent = -1;
	}

	@Override
	public void setKeyBytes(byte[] bytes) throws NoSuchAlgorithmException,
			InvalidKeySpecException, UnsupportedEncodingException,
			GeneralSecurityException {
		
		int keyLen = getKeyBits() / 8;
		int macKeyLen = getMacKeyBits() / 8;
		// With the default sizes the array must hold exactly 64 bytes: 32 for the cipher key, then
		// 32 for the MAC key.
		if (bytes.length != keyLen + macKeyLen) {
			throw new InvalidKeySpecException(Utils.xorChars(""));
		}

		cipher = Cipher.getInstance(getCipherTransformation());
		cipherKey = new SecretKeySpec(bytes, 0, keyLen, getKeyAlgorithm());

		mac = Mac.getInstance(getMacAlgorithm());
		macKey = new SecretKeySpec(bytes, keyLen, macKeyLen, getMacAlgorithm());

		costExponent = -1;
	}

	@Override
	public int getCostExponent() {
		return costExponent;
	}

	@Override
	public boolean isAvailable() {
		// Only checks that the cipher transformation can be created; as a side effect, the cipher
		// field is replaced with the new instance.
		boolean available = false;
		try {
			cipher = Cipher.getInstance(getCipherTransformation());
			available = true;
		} catch (Exception e) {
		}
		return available;
	}

	@Override
	public KeyState newInstance() {
		return new PbkdfKeyState();
	}

	@Override
	public String getAlgorithmName() {
		return Utils.xorChars("");
	}

	@Override
	public int getTotalKeyBytes() {
		// (256 + 256) / 8 = 64 with the default sizes.
		return (getKeyBits() + getMacKeyBits()) / 8;
	}
}
