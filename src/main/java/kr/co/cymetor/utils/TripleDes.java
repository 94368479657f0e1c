/*
 * Encrypts and decrypts with DES or Triple DES through javax.crypto, using one static key array.
 * getKey picks a DESede key when the transformation contains "DESede" and a single DES key
 * otherwise. The CBC variants build the same eight-byte IV on both sides, so decryption mirrors
 * encryption. Failures are printed and yield null.
 */
package kr.co.cymetor.utils;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class TripleDes {
	private static byte[] mKey = null;
	
	/**
	 * Stores the key unchanged. DESKeySpec reads only its first eight bytes and needs at least
	 * eight.
	 */
	public static void setDESKey(byte[] key) {
		mKey = key;
	}
	
	public static void setKey(byte[] key) {
		// Expands a 16-byte double-length key to 24 bytes as K1 K2 K1: bytes 0–15 are copied, then
		// bytes 0–7 again at offset 16. A key shorter than 16 bytes makes arraycopy throw.
		byte[] thripleKey = new byte[24];
		System.arraycopy(key, 0, thripleKey, 0, 16);
		System.arraycopy(key, 0, thripleKey, 16, 8);
		
		mKey = thripleKey;
	}

	public static Key getKey(String padding) {
		Key key = null;
		
		try {
			if(padding.contains("DESede")) {
				key = getKey2(mKey);
			} else {
				key = getKey1(mKey);
			}
		}catch(Exception e) {
			e.printStackTrace();
		}

		return key;
	}
	
	public static Key getKey1(byte[] keyValue) throws Exception {
		DESKeySpec dks = new DESKeySpec(keyValue);
		SecretKeyFactory skf = SecretKeyFactory.getInstance("DES");
		Key key = skf.generateSecret(dks);
		return key;
	}
	
	public static Key getKey2(byte[] keyValue) throws Exception {
		DESedeKeySpec dks = new DESedeKeySpec(keyValue);
		SecretKeyFactory skf = SecretKeyFactory.getInstance("DESede");
		Key key = skf.generateSecret(dks);
		return key;
	}

	public static byte[] encrypt(byte[] input, String padingValue) {
		byte[] output = null;

		if (input == null || input.length == 0)	{
			return output;
		}
		
		try {
			Cipher cipher = Cipher.getInstance(padingValue);
			if(padingValue.contains("DESede/CBC")) {
				IvParameterSpec iv = new IvParameterSpec(new byte[8]);// IV Vector
				
				cipher.init(Cipher.ENCRYPT_MODE, getKey(padingValue),iv);
			} else {
				cipher.init(Cipher.ENCRYPT_MODE, getKey(padingValue));
			}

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
			Cipher c = Cipher.getInstance(padingValue); 
			if(!padingValue.contains("DESede/CBC")) {
				c.init(Cipher.DECRYPT_MODE, getKey(padingValue));
				output = c.doFinal(input);
			} else {
				byte[] ivArr = new byte[8];
				IvParameterSpec ivspec = new IvParameterSpec(ivArr);
				c.init(Cipher.DECRYPT_MODE, getKey(padingValue), ivspec);
				output = c.doFinal(input);
			}
		} catch(Exception e) {
			e.printStackTrace();
		} 

		return output;
	}

	public static String desPadding(String hex) {
		String padding = "80";
		int vs = 8;

		String newHex = hex+padding;

		int size = newHex.length()/2;
		// The "80" marker is appended first, then zero bytes fill the result to a multiple of
		// eight bytes. A 2-byte input becomes 3 bytes with the marker, so fillSize is 5 and the
		// result is 8 bytes; fillSize always lies between 1 and 8.
		int fillSize = vs - (size % vs);

		for(int i = 0; i < fillSize; i++) {
			newHex += "00";
		}

		return newHex;
	}
}
