/*
 * Abstract base for a holder of a cipher key and a MAC key. Subclasses set both keys from a
 * password and cost exponent, from ready key specs, or from one raw byte array split in two. They
 * also report their algorithm name, total key bytes, cost exponent and availability, and create a
 * fresh instance of their own type. The four protected fields are filled by those setters and
 * shared with subclasses.
 */
package com.quarira.transkey.crypto;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public abstract class KeyState {
	public abstract void setPassword(String password, int costExponent) throws NoSuchAlgorithmException, InvalidKeySpecException, UnsupportedEncodingException, GeneralSecurityException;
	public abstract void setKeys(SecretKeySpec cipherKey, SecretKeySpec macKey) throws NoSuchAlgorithmException, InvalidKeySpecException, UnsupportedEncodingException, GeneralSecurityException;
	public abstract void setKeyBytes(byte[] bytes) throws NoSuchAlgorithmException, InvalidKeySpecException, UnsupportedEncodingException, GeneralSecurityException;
	public abstract String getAlgorithmName();
	public abstract int getTotalKeyBytes();
	public abstract int getCostExponent();
	public abstract boolean isAvailable();
	public abstract KeyState newInstance();
	
	protected Cipher cipher;
	protected SecretKeySpec cipherKey;
	protected SecretKeySpec macKey;
	protected Mac mac;
}
