package etri.fido.auth.common.uaf.utility;

import android.util.Base64;

/**
 * URL-safe Base64 (패딩, 줄바꿈 없음)
 */
public class Base64URLHelper {
	private static final int FLAGS = Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP;

	public static String encodeToString(byte[] data) {
		return data == null ? null : Base64.encodeToString(data, FLAGS);
	}

	public static byte[] decode(byte[] data) {
		return Base64.decode(data, FLAGS);
	}

	public static byte[] decode(String data) {
		return Base64.decode(data, FLAGS);
	}
}
