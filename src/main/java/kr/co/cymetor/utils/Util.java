package kr.co.cymetor.utils;

/**
 * 바이트 배열 처리 (C 스타일 문자열, BCD)
 */
public class Util {

	public static String byteArrayToHexString(byte[] data) {
		return data == null ? "null" : BinaryUtil.toHexString(data);
	}

	public static String getHexChar(byte b) {
		return String.format("%02X", b & 0xFF);
	}

	public static String getHexString(byte[] data) {
		return data == null ? "" : BinaryUtil.toHexString(data);
	}

	/** BCD 로 묶인 src 의 len 바이트를 숫자 문자 2*len 개로 dst 에 푼다. */
	public static void UnPackData(byte[] dst, int dstOff, byte[] src, int srcOff, int len) {
		for (int i = 0; i < len; i++) {
			dst[dstOff + i * 2] = (byte) Character.forDigit((src[srcOff + i] >> 4) & 0x0F, 16);
			dst[dstOff + i * 2 + 1] = (byte) Character.forDigit(src[srcOff + i] & 0x0F, 16);
		}
	}

	/** 첫 0 바이트까지의 길이 */
	public static int STRLEN(byte[] str) {
		int len = 0;
		while (len < str.length && str[len] != 0) {
			len++;
		}
		return len;
	}

	/** off 부터 len 바이트 중 끝의 ch 를 뺀 길이 */
	public static int TrimRight(byte[] str, int off, char ch, int len) {
		while (len > 0 && (str[off + len - 1] == ch || str[off + len - 1] == 0)) {
			len--;
		}
		return len;
	}

	public static void MEMSET(byte[] buf, int off, byte value, int len) {
		for (int i = off; i < off + len; i++) {
			buf[i] = value;
		}
	}
}
