package etri.fido.auth.common.uaf.utility;

import android.util.Base64;

/**
 * 표준 Base64
 */
public class Base64Helper {
	public static byte[] decode(String data) {
		return Base64.decode(data, Base64.DEFAULT);
	}
}
