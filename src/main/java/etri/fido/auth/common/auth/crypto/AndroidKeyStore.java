package etri.fido.auth.common.auth.crypto;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import etri.fido.auth.common.auth.constant.AuthException;

import java.security.Key;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;

import javax.crypto.Cipher;

/**
 * 인증장치의 wrap key를 보호하는 Android KeyStore RSA 키 (별칭은 AAID)
 */
public class AndroidKeyStore {
	private static final String PROVIDER = "AndroidKeyStore";
	private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

	public static boolean isAndroidKeyStoreSupported() {
		try {
			KeyStore.getInstance(PROVIDER).load(null);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/** 별칭의 RSA 키 쌍을 만든다 (이미 있으면 그대로 둔다). */
	public static void generateAuthKey(String alias) throws AuthException {
		try {
			KeyStore ks = KeyStore.getInstance(PROVIDER);
			ks.load(null);
			if (ks.containsAlias(alias)) {
				return;
			}
			KeyPairGenerator kpg = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, PROVIDER);
			kpg.initialize(new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
					.setKeySize(2048)
					.setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
					.build());
			kpg.generateKeyPair();
		} catch (Exception e) {
			throw new AuthException("Android KeyStore 키 생성 실패 : " + e);
		}
	}

	public static PrivateKey getAuthKeyfromAndroidKeyStore(String alias) throws AuthException {
		try {
			KeyStore ks = KeyStore.getInstance(PROVIDER);
			ks.load(null);
			Key key = ks.getKey(alias, null);
			if (!(key instanceof PrivateKey)) {
				throw new AuthException(alias + " 키가 없음");
			}
			return (PrivateKey) key;
		} catch (AuthException e) {
			throw e;
		} catch (Exception e) {
			throw new AuthException("Android KeyStore 키 조회 실패 : " + e);
		}
	}

	public static byte[] encryptKeyData(String alias, byte[] data) throws AuthException {
		try {
			KeyStore ks = KeyStore.getInstance(PROVIDER);
			ks.load(null);
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.ENCRYPT_MODE, ks.getCertificate(alias).getPublicKey());
			return cipher.doFinal(data);
		} catch (Exception e) {
			throw new AuthException("Android KeyStore 암호화 실패 : " + e);
		}
	}

	public static byte[] decryptEncryptedKeyData(PrivateKey key, byte[] encrypted) throws AuthException {
		try {
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.DECRYPT_MODE, key);
			return cipher.doFinal(encrypted);
		} catch (Exception e) {
			throw new AuthException("Android KeyStore 복호화 실패 : " + e);
		}
	}
}
