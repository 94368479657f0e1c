package com.vp.fido.util;

import android.util.Base64;

import java.io.IOException;

/**
 * Utilities가 쓰는 Base64 (app.ObviVik.encrypt.Base64Util과 같은 용도)
 */
class Base64Util {
	static byte[] encode(byte[] data) throws IOException {
		return Base64.encode(data, Base64.DEFAULT);
	}

	static byte[] decode(byte[] data) throws IOException {
		try {
			return Base64.decode(data, Base64.DEFAULT);
		} catch (IllegalArgumentException e) {
			throw new IOException(e);
		}
	}
}
