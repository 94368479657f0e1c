/*
 * Loads RSA keys and X.509 certificates from DER bytes or files, protects a private key with
 * password-based encryption, and finds a certificate's subject key identifier. The path and File
 * loaders read the whole file through loadFile and pass the bytes to the byte-array forms, which
 * do the parsing. No state is kept between calls. Most methods catch their exceptions, print them
 * and return null, while getSubjectKeyID throws for unsupported key algorithms. A key wrapped by
 * encryptedPrivateKey is unwrapped by decryptedPrivateKey only with the same password, salt and
 * iteration count.
 */
package com.dalrinex.m.crypto.asymmetric;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.security.AlgorithmParameters;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.EncryptedPrivateKeyInfo;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

public class KeyLoader {

	/**
	 * Expects unencrypted PKCS#8 DER for an RSA key. Any other key algorithm or a malformed
	 * encoding makes generatePrivate fail, and null is returned.
	 */
	public static PrivateKey loadPrivateKey(byte[] encoded) {
		PrivateKey key;
		try {
			PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(encoded);

			KeyFactory keyFactory;
			keyFactory = KeyFactory.getInstance("RSA");

			key = keyFactory.generatePrivate(keySpec);
		} catch (Exception e) {
			e.printStackTrace();
			key = null;
		}
		return key;
	}

	public static PrivateKey loadPrivateKey(String filename) {
		return loadPrivateKey(loadFile(filename));
	}

	public static PrivateKey loadPrivateKey(File file) {
		return loadPrivateKey(loadFile(file));
	}

	/**
	 * Only the first certificate in the bytes is parsed and only its public key is kept; no
	 * validity or signature check is made.
	 */
	public static PublicKey loadPublicKey(byte[] encodedCert) {
		PublicKey publicKey;
		try {
			ByteArrayInputStream bis = new ByteArrayInputStream(encodedCert);
			CertificateFactory cf;
			cf = CertificateFactory.getInstance("X.509");

			publicKey = cf.generateCertificate(bis).getPublicKey();
		} catch (Exception e) {
			e.printStackTrace();
			publicKey = null;
		}
		return publicKey;
	}

	public static PublicKey loadPublicKey(String certfilename) {
		return loadPublicKey( loadFile(certfilename) );
	}

	public static PublicKey loadPublicKey(File certfile) {
		return loadPublicKey( loadFile(certfile) );
	}

	/**
	 * Parses like loadPublicKey but returns the whole certificate, which getSubjectKeyID needs to
	 * read its extensions.
	 */
	public static X509Certificate loadCertificate(byte[] encodedCert) {
		X509Certificate certificate;
		try {
			ByteArrayInputStream bis = new ByteArrayInputStream(encodedCert);
			CertificateFactory cf;
			cf = CertificateFactory.getInstance("X.509");
			certificate = (X509Certificate) cf.generateCertificate(bis);
		} catch (Exception e) {
			e.printStackTrace();
			certificate = null;
		}

		return certificate;
	}


	public static byte[] loadFile(String filename) {
		File f = new File(filename);
		return loadFile(f);
	}

	/**
	 * The buffer is sized from file.length() before the file is opened. A missing file therefore
	 * gives a zero-length array, then FileInputStream throws and null is returned.
	 */
	private static byte[] loadFile(File file) {
		byte[] bytes = new byte[(int) file.length()];
		try {
			FileInputStream fis;
			fis = new FileInputStream(file);
			fis.read(bytes);
			fis.close();
		} catch (Exception e) {
			e.printStackTrace();
			bytes = null;
		}
		return bytes;
	}

	/**
	 * Draws a fresh random 8-byte salt and uses 5 iterations. Both values travel inside the
	 * parameters of the returned EncryptedPrivateKeyInfo encoding.
	 */
	public static byte[] encryptedPrivateKey(PrivateKey prvkey, char[] pw) {
		byte[] encoded;
		try {
			SecureRandom random = new SecureRandom();
			byte[] salt = new byte[8];
			random.nextBytes(salt);
			encoded = encryptedPrivateKey(prvkey, pw, salt, 5);
		} catch (Exception e) {
			e.printStackTrace();
			encoded = null;
		}

		return encoded;
	}

	public static byte[] encryptedPrivateKey(PrivateKey prvkey, char[] pw, byte[] salt, int iter) {
		byte[] encoded;
		try {
			PBEKeySpec pbeKey = new PBEKeySpec(pw);
			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("PBEWithMD5AndDES");
			SecretKey key = keyFactory.generateSecret(pbeKey);

			PBEParameterSpec paramsSpec = new PBEParameterSpec(salt, iter);
			AlgorithmParameters algParams = AlgorithmParameters.getInstance("PBEwithMD5andDES");
			Cipher cipher = Cipher.getInstance("PBEwithMD5andDES/CBC/PKCS5Padding");
			// algParams is set from the same spec as the cipher, so the EncryptedPrivateKeyInfo
			// records the salt and iteration count actually used.
			algParams.init(paramsSpec);
			cipher.init(Cipher.ENCRYPT_MODE, key, paramsSpec);

			// Encrypts the key's own PKCS#8 encoding, so decryptedPrivateKey can pass the
			// plaintext straight to loadPrivateKey.
			byte[] pkiBytes = prvkey.getEncoded();
			byte[] encrypted = cipher.doFinal(pkiBytes);
			EncryptedPrivateKeyInfo epki = new EncryptedPrivateKeyInfo(algParams, encrypted);
			encoded = epki.getEncoded();
		} catch (Exception e) {
			e.printStackTrace();
			encoded = null;
		}

		return encoded;
	}

	/**
	 * Takes only the encrypted data from the EncryptedPrivateKeyInfo, not the parameters stored in
	 * it. The salt and iteration count given here must equal those used at encryption. Otherwise
	 * decryption or key parsing fails and null is returned.
	 */
	public static PrivateKey decryptedPrivateKey(byte[] encoded, char[] pw, byte[] salt, int iter) {
		PrivateKey key;
		try {
			PBEKeySpec pbeKey = new PBEKeySpec(pw);
			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("PBEWithMD5AndDES");
			SecretKey secretKey = keyFactory.generateSecret(pbeKey);

			PBEParameterSpec paramsSpec = new PBEParameterSpec(salt, iter);
			AlgorithmParameters algParams = AlgorithmParameters.getInstance("PBEwithMD5andDES");
			Cipher cipher = Cipher.getInstance("PBEwithMD5andDES/CBC/PKCS5Padding");
			algParams.init(paramsSpec);
			cipher.init(Cipher.DECRYPT_MODE, secretKey, paramsSpec);

			EncryptedPrivateKeyInfo epki = new EncryptedPrivateKeyInfo(encoded);
			byte[] decrypted = cipher.doFinal(epki.getEncryptedData());
			key = loadPrivateKey(decrypted);
		} catch (Exception e) {
			e.printStackTrace();
			key = null;
		}
		return key;
	}

	public static byte[] getSubjectKeyID(byte[] encoded) throws NoSuchAlgorithmException {
		return getSubjectKeyID(loadCertificate(encoded));
	}

	public static byte[] getSubjectKeyID(X509Certificate cert) throws NoSuchAlgorithmException {
		// getExtensionValue returns the DER-encoded extension value for this identifier, or null
		// when the certificate lacks it.
		byte[] subjectKeyId = cert.getExtensionValue("2.5.29.14");
		byte[] ret;

		if(subjectKeyId == null) {
			// no subject key identifier extension: derive it from the public key
			PublicKey pubkey = cert.getPublicKey();

			byte[] encoded = pubkey.getEncoded();

			MessageDigest md;
			md = MessageDigest.getInstance("SHA1");

			if(pubkey.getAlgorithm().equals("RSA")) {
				// skip the SubjectPublicKeyInfo header bytes
				md.update(encoded, 24, encoded.length - 24);
			} else {
				throw new NoSuchAlgorithmException("Unsupported public key algorithm");
			}

			// The SHA-1 digest is always 20 bytes long.
			ret =  md.digest();
		} else {
			// skip the DER headers wrapping the key identifier
			ret = new byte[subjectKeyId.length - 4];
			// For example, a 24-byte extension value yields a 20-byte identifier.
			System.arraycopy(subjectKeyId, 4, ret, 0, subjectKeyId.length - 4);
		}

		return ret;
	}

	public static void main(String args[]) {
	}
}
