/*
 * Derives the cipher key and the MAC key in two separate PBKDF2 runs from the same password,
 * rather than splitting one output. Each run has its own salt (getSalt and getMacSalt) and its own
 * length. setKeys and setKeyBytes install given keys directly and reset the cost exponent to -1.
 * As in PbkdfKeyState, each setter creates the Cipher and Mac objects, and the protected getters
 * are the override points for subclasses such as SplitKeyStateV2.
 */
package com.quarira.transkey.crypto;

import com.quarira.transkey.AlgorithmNames;
import com.quarira.transkey.CipherNames;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class SplitKeyState extends KeyState {
	private int costExponent = -1;

	/**
	 * Both derivations call this method, so both keys pass the same password and cost checks. The
	 * output length is bits / 8, so 256 bits give 32 bytes.
	 */
	private static SecretKeySpec derivePbkdfKey(String prfAlgorithm,
			String keyAlgorithm, String password, byte[] salt, int costExponent,
			int bits) throws NoSuchAlgorithmException, InvalidKeySpecException,
			UnsupportedEncodingException, GeneralSecurityException {
		
				
		if (password.length() == 0) {
			throw new IllegalArgumentException(AlgorithmNames.decode(""));
		}
		
		// Same mapping as PbkdfKeyState: 1 to 31 mean 2^exponent iterations, and 64 and up are
		// literal counts. 32 to 63 are rejected since an int shift by those amounts wraps.
		if (costExponent < 1 || (costExponent >= 32 && costExponent < 64)) {
			throw new IllegalArgumentException(CipherNames.decode(""));
		}

		byte[] result = Pbkdf2.deriveKey(prfAlgorithm, password.getBytes(AlgorithmNames.decode("")),
				salt,
				(costExponent < 64) ? 1 << costExponent : costExponent,
				bits / 8);
		
		return new SecretKeySpec(result, keyAlgorithm);
	}

	@Override
	public void setPassword(String password, int costExponent)
			throws NoSuchAlgorithmException, InvalidKeySpecException,
			UnsupportedEncodingException, GeneralSecurityException {
		
		// The cipher is created before any key is derived, so an unavailable transformation fails
		// before any PBKDF2 work is done.
		cipher = Cipher.getInstance(getCipherTransformation());
		cipherKey = derivePbkdfKey(getPrfAlgorithm(), getKeyAlgorithm(),
				password, getSalt(), costExponent, getCipherKeyBits());

		mac = Mac.getInstance(getMacAlgorithm());
		// The separate salt gives a MAC key distinct from the cipher key, even though the password
		// and cost are the same.
		macKey = derivePbkdfKey(getPrfAlgorithm(), getMacAlgorithm(),
				password, getMacSalt(), costExponent, getMacKeyBits());
		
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
		
		int keyLen = getCipherKeyBits() / 8;
		int macKeyLen = getMacKeyBits() / 8;
		// The first getCipherKeyBits()/8 bytes become the cipher key and the next
		// getMacKeyBits()/8 bytes the MAC key; with the defaults that is 32 + 32 = 64 bytes.
		if (bytes.length != keyLen + macKeyLen) {
			throw new InvalidKeySpecException(CipherNames.decode(""));
		}

		cipher = Cipher.getInstance(getCipherTransformation());
		cipherKey = new SecretKeySpec(bytes, 0, keyLen, getKeyAlgorithm());

		mac = Mac.getInstance(getMacAlgorithm());
		macKey = new SecretKeySpec(bytes, keyLen, macKeyLen, getMacAlgorithm());

		costExponent = -1;
	}

	@Override
	public String getAlgorithmName() {
		return CipherNames.decode("");
	}

	@Override
	public int getTotalKeyBytes() {
		// 64 with the default 256-bit sizes.
		return (getCipherKeyBits() + getMacKeyBits()) / 8;
	}

	@Override
	public int getCostExponent() {
		return costExponent;

	}

	@Override
	public boolean isAvailable() {
		boolean available = false;
		try {
			// Only checks that the transformation can be created; the new Cipher replaces the
			// cipher field.
			cipher = Cipher.getInstance(getCipherTransformation());
			available = true;
		} catch (Exception e) {
		}
		return available;
	}

	@Override
	public KeyState newInstance() {
		return new SplitKeyState();
	}

	/**
	 * Override point for the cipher-key salt; getMacSalt supplies the MAC-key salt separately.
	 */
	protected byte[] getSalt() {

		return new byte[] {};
	}

	protected byte[] getMacSalt() {
		
		return new byte[] {};
	}

	protected String getPrfAlgorithm() {
		

		return CipherNames.decode("");
	}

	protected String getKeyAlgorithm() {
		return AlgorithmNames.decode("");
	}

	protected String getCipherTransformation() {
		return AlgorithmNames.decode("");
	}

	protected String getMacAlgorithm() {
		return AlgorithmNames.decode("");
	}

	protected int getCipherKeyBits() {
		return 256;
	}

	protected int getMacKeyBits() {
		return 256;
	}

}
