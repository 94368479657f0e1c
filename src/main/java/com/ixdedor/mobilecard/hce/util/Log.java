package com.ixdedor.mobilecard.hce.util;

/**
 * SDK 로그. q는 QPASS 거래 검증 로그.
 */
public final class Log {
	private static final boolean DEBUG_MODE = true;

	private Log() {
	}

	public static boolean isDebugMode() {
		return DEBUG_MODE;
	}

	public static void i(String pTag, String pMsg) {
		android.util.Log.i(pTag, String.valueOf(pMsg));
	}

	public static void d(String pTag, String pMsg) {
		android.util.Log.d(pTag, String.valueOf(pMsg));
	}

	public static void e(String pTag, String pMsg) {
		android.util.Log.e(pTag, String.valueOf(pMsg));
	}

	public static void q(String pTag, String pMsg) {
		android.util.Log.i(pTag, String.valueOf(pMsg));
	}

	/** 거래 한 건(APDU 처리/비활성화)이 끝날 때 호출. android.util.Log는 바로 기록하므로 내보낼 버퍼가 없다. */
	public static void updateManule() {
	}

	public static String toHexString(byte[] pData) {
		if (pData == null) {
			return "null";
		}
		StringBuilder sb = new StringBuilder();
		for (byte b : pData) {
			sb.append(String.format("%02X", b & 0xFF));
		}
		return sb.toString();
	}

	public static String toHexString(byte pData) {
		return String.format("%02X", pData & 0xFF);
	}

	public static String toHexString(short pData) {
		return String.format("%04X", pData & 0xFFFF);
	}

	public static String toHexString(int pData) {
		return String.format("%08X", pData);
	}
}
