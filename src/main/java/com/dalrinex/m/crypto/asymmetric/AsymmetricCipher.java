/*
 * Wraps and unwraps a short byte value, such as a content encryption key, with RSA using PKCS#1
 * v1.5 padding. Each overload turns a certificate or a PKCS#8 private key into a key through
 * KeyLoader; the key can be given as bytes, a path or a File. It then forwards to the PublicKey or
 * PrivateKey form, which does the cipher work. Failures are printed rather than thrown, so callers
 * must be ready for a null result.
 */
package com.dalrinex.m.crypto.asymmetric;

import java.io.File;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class AsymmetricCipher {

	public static byte[] encrypt(byte[] cert, byte[] cek) {
		return encrypt(KeyLoader.loadPublicKey(cert), cek);
	}

	public static byte[] encrypt(String certfilename, byte[] cek) {
		return encrypt(KeyLoader.loadPublicKey(certfilename), cek);
	}

	public static byte[] encrypt(File file, byte[] cek) {
		return encrypt(KeyLoader.loadPublicKey(file), cek);
	}

	/**
	 * A new Cipher is made on every call, so no state is shared between calls. With PKCS#1 v1.5
	 * padding the input must be at least eleven bytes shorter than the key modulus; otherwise
	 * doFinal fails and null is returned.
	 */
	public static byte[] encrypt(PublicKey pubkey, byte[] cek) {
		Cipher kekCipher = null;

		try {
			kekCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		}

		try {
			kekCipher.init(Cipher.ENCRYPT_MODE, pubkey);
		} catch (InvalidKeyException e) {
			e.printStackTrace();
		}

		try {
			return kekCipher.doFinal(cek);
		} catch (IllegalBlockSizeException e) {
			e.printStackTrace();
		} catch (BadPaddingException e) {
			e.printStackTrace();
		}

		return null;
	}

	public static byte[] decrypt(byte[] prkeyByte, byte[] encryptedCek) {
		return decrypt(KeyLoader.loadPrivateKey(prkeyByte), encryptedCek);
	}

	public static byte[] decrypt(String prkeyfilename, byte[] encryptedCek) {
		return decrypt(KeyLoader.loadPrivateKey(prkeyfilename), encryptedCek);
	}

	public static byte[] decrypt(File prkeyfile, byte[] encryptedCek) {
		return decrypt(KeyLoader.loadPrivateKey(prkeyfile), encryptedCek);
	}
	/**
	 * Needs the private key that matches the certificate used by encrypt. A wrong key or altered
	 * input shows up as BadPaddingException, which is printed and gives null.
	 */
	public static byte[] decrypt(PrivateKey prkey, byte[] encryptedCek) {
		Cipher kekCipher = null;
		try {
			kekCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		}

		try {
			kekCipher.init(Cipher.DECRYPT_MODE, prkey);
		} catch (InvalidKeyException e) {
			e.printStackTrace();
		}
		try {
			return kekCipher.doFinal(encryptedCek);
		} catch (IllegalBlockSizeException e) {
			e.printStackTrace();
		} catch (BadPaddingException e) {
			e.printStackTrace();
		}

		return null;
	}


	/**
	 * Round-trip check: args[0] is a certificate file path and args[1] a PKCS#8 private key file
	 * path. Success means the decrypted bytes decode back to the same text.
	 */
	public static void main(String args[]) {
		String msg = new String("test message!!");

		byte[] encbyte = encrypt(args[0], msg.getBytes());
		byte[] data = decrypt(args[1], encbyte);
		if(msg.equals(new String(data)) ) {
			System.out.println("encrypt/decrypt success.");
		} else {
			System.out.println("encrypt/decrypt fail.");
		}

	}
}
