package app.ObviVik.encrypt;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import kvp.jjy.ObviVik.BuildConfig;

/**
 * 문자열 SEED 암복호화. 결과는 Base64(NO_WRAP) 문자열.
 * 키를 주지 않으면 앱 기본 키(앱 ID)를 쓴다. 실패하면 "" 를 돌려준다.
 */
public class Seed {

	private static final String DEFAULT_KEY = BuildConfig.APPLICATION_ID;

	private Seed() {
	}

	private static byte[] keyBytes(String key) {
		return (key == null ? "" : key).getBytes(StandardCharsets.UTF_8);
	}

	public static String encrypt(String plain, String key) {
		if (plain == null) {
			return "";
		}
		try {
			byte[] enc = SEED_KISA.encrypt(keyBytes(key), plain.getBytes(StandardCharsets.UTF_8));
			return Base64.encodeToString(enc, Base64.NO_WRAP);
		} catch (RuntimeException e) {
			return "";
		}
	}

	public static String decrypt(String encrypted, String key) {
		if (encrypted == null || encrypted.length() == 0) {
			return "";
		}
		try {
			byte[] dec = SEED_KISA.decrypt(keyBytes(key), Base64.decode(encrypted.trim(), Base64.NO_WRAP));
			return new String(dec, StandardCharsets.UTF_8);
		} catch (RuntimeException e) {
			return "";
		}
	}

	public static String encrypt(String plain) {
		return encrypt(plain, DEFAULT_KEY);
	}

	public static String decrypt(String encrypted) {
		return decrypt(encrypted, DEFAULT_KEY);
	}

	public static String Encrypt(String plain, String key) {
		return encrypt(plain, key);
	}

	public static String iiiiIiIiiiI(String plain, String key) {
		return encrypt(plain, key);
	}

	public static String encryptWithKey(String plain, String key) {
		return encrypt(plain, key);
	}

	public static String encryptString(String plain, String key) {
		return encrypt(plain, key);
	}

	public static String encryptText(String plain, String key) {
		return encrypt(plain, key);
	}

	public static String encryptString(String plain) {
		return encrypt(plain);
	}

	public static String encryptText(String plain) {
		return encrypt(plain);
	}

	public static String encryptDefault(String plain) {
		return encrypt(plain);
	}

	public static String encryptId(String plain) {
		return encrypt(plain);
	}

	public static String encryptToBase64(String plain) {
		return encrypt(plain);
	}

	public static String encode(String plain) {
		return encrypt(plain);
	}

	public static String encodeValue(String plain) {
		return encrypt(plain);
	}

	public static String encodeString(String plain) {
		return encrypt(plain);
	}

	public static String decryptString(String encrypted, String key) {
		return decrypt(encrypted, key);
	}

	/** 키가 먼저 오는 형태 */
	public static String decryptWithKey(String key, String encrypted) {
		return decrypt(encrypted, key);
	}
}
