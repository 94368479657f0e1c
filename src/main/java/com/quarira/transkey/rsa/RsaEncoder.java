package com.quarira.transkey.rsa;

import android.util.Base64;

import com.quarira.transkey.TransKeyCipher;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

// Wraps the keypad's secure key with the server's RSA public key (Base64 X.509) and appends the cipher data:
// hex(RSA(secureKey)) + data.
public class RsaEncoder {
	public static String encrypt(String publicKey, String data, byte[] secureKey) {
		try {
			byte[] encoded = Base64.decode(publicKey.getBytes(StandardCharsets.US_ASCII), Base64.DEFAULT);
			PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(encoded));
			Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			rsa.init(Cipher.ENCRYPT_MODE, key);
			return TransKeyCipher.asHexString(rsa.doFinal(secureKey)) + data;
		} catch (GeneralSecurityException | IllegalArgumentException e) {
			return "";
		}
	}
}
