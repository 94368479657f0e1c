/*
 * Encrypts and decrypts byte arrays with javax.crypto under one static key shared by every call,
 * so setKey must run before any cipher method. The caller passes the full transformation string.
 * Exceptions are printed and swallowed, which leaves "" from encryptToString and null from encrypt
 * and decrypt.
 */
package kr.co.cymetor.utils;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AES {	
	private static byte[] mKey = null;
	
	public static void setKey(byte[] key) {
		mKey = key;
	}
	
	public static Key getKey() {
		// The spec is built fresh from mKey on each call. SecretKeySpec rejects a null or empty
		// array with IllegalArgumentException, which the callers' catch blocks absorb.
		SecretKeySpec key = new SecretKeySpec(mKey, "AES");
		return key;
	}
	
	public static String encryptToString(byte[] input, String padingValue) {
		String result = "";
		byte[] outputBytes;
		
		// Null or empty input returns at once and never reaches the cipher.
		if (input == null || input.length == 0) {
			return result;
		}
		
		try {
			Cipher cipher = Cipher.getInstance(padingValue);
			cipher.init(Cipher.ENCRYPT_MODE, getKey());
			outputBytes = cipher.doFinal(input);
			
			result = Base64.encode(outputBytes);
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	public static byte[] encrypt(byte[] input, String padingValue) {
		byte[] output = null;
		
		if (input == null || input.length == 0)	{
			return output;
		}
		
		try {
			Cipher cipher = Cipher.getInstance(padingValue);
			cipher.init(Cipher.ENCRYPT_MODE, getKey());
			output = cipher.doFinal(input);
		} catch(Exception e) {
			e.printStackTrace();
		}
		return output;
	}	
	
	public static byte[] decrypt(byte[] input, String padingValue) {
		byte[] output = null;
		
		if (input == null || input.length == 0) {
			return output;
		}

		try {
			Cipher cipher = Cipher.getInstance(padingValue);
			cipher.init(Cipher.DECRYPT_MODE, getKey());
			output = cipher.doFinal(input);
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		return output;
	}
}
