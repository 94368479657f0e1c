package etri.fido.auth.common.auth.utility;

import android.content.Context;

import etri.fido.auth.common.auth.constant.AuthException;
import etri.fido.auth.common.auth.crypto.CryptoHelper;

import java.io.ByteArrayOutputStream;

/**
 * 키 핸들의 평문 (KHAccessToken, 사용자 개인키, 사용자 이름, 키 아이디). 키 핸들은 이것을 wrap key로 암호화한 것이다.
 */
public class RawKeyHandle {
	private byte[] kHAccessToken;
	private byte[] uPrivKey;
	private byte[] userName;
	private byte[] keyId;

	public byte[] generateKeyHandle(Context context, byte[] wrapKey) throws AuthException {
		if (kHAccessToken == null || uPrivKey == null || userName == null || keyId == null) {
			throw new AuthException("키 핸들 필드가 비어 있음");
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (byte[] field : new byte[][] {kHAccessToken, uPrivKey, userName, keyId}) {
			out.write(field.length & 0xFF);
			out.write((field.length >> 8) & 0xFF);
			out.write(field, 0, field.length);
		}
		return CryptoHelper.encryptwithWrapKey(context, wrapKey, out.toByteArray());
	}

	/**
	 * 키 핸들을 wrap key로 풀어낸다. 다른 wrap key로 만든 키 핸들이면 AuthException.
	 */
	public static RawKeyHandle fromKeyHandle(Context context, byte[] wrapKey, byte[] keyHandle) throws AuthException {
		byte[] plain = CryptoHelper.decryptwithWrapKey(context, wrapKey, keyHandle);
		if (plain == null) {
			throw new AuthException("키 핸들이 없음");
		}
		byte[][] fields = new byte[4][];
		int pos = 0;
		try {
			for (int i = 0; i < fields.length; i++) {
				int len = TLVHelper.getLength(plain, pos) & 0xFFFF;
				fields[i] = ByteHelper.copyByteArray(plain, pos + 2, len);
				pos += 2 + len;
			}
		} catch (IndexOutOfBoundsException e) {
			throw new AuthException("키 핸들 형식이 잘못됨");
		}
		RawKeyHandle raw = new RawKeyHandle();
		raw.kHAccessToken = fields[0];
		raw.uPrivKey = fields[1];
		raw.userName = fields[2];
		raw.keyId = fields[3];
		return raw;
	}

	public byte[] getKHAccessToken() {
		return kHAccessToken;
	}

	public void setKHAccessToken(byte[] kHAccessToken) {
		this.kHAccessToken = kHAccessToken;
	}

	public byte[] getUPrivKey() {
		return uPrivKey;
	}

	public void setUPrivKey(byte[] uPrivKey) {
		this.uPrivKey = uPrivKey;
	}

	public byte[] getUserName() {
		return userName;
	}

	public void setUserName(byte[] userName) {
		this.userName = userName;
	}

	public byte[] getKeyId() {
		return keyId;
	}

	public void setKeyId(byte[] keyId) {
		this.keyId = keyId;
	}
}
