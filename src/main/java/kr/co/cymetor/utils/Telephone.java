package kr.co.cymetor.utils;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * 단말 전화 정보
 */
public class Telephone {

	/** 단말의 전화번호(MDN), 국가번호 +82 는 0 으로 바꾼다. 읽지 못하면 "" */
	public static String getMdn(Context context) {
		String mdn = null;
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			mdn = tm.getLine1Number();
		} catch (Exception e) {
			LOG.error(e);
		}
		if (mdn == null) {
			return "";
		}
		if (mdn.startsWith("+82")) {
			mdn = "0" + mdn.substring(3);
		}
		return mdn;
	}

	public static boolean isEmulator() {
		return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator")
				|| Build.MODEL.contains("sdk") || "goldfish".equals(Build.HARDWARE) || "ranchu".equals(Build.HARDWARE);
	}
}
