package com.selvetra.ks;

/**
 * 16진 문자열 변환.
 */
public final class KSHex {
    private static final char[] UPPER = "0123456789ABCDEF".toCharArray();
    private static final char[] LOWER = "0123456789abcdef".toCharArray();

    private KSHex() {
    }

    public static String encodeUpper(byte[] data) {
        return encode(data, UPPER);
    }

    public static String encodeLower(byte[] data) {
        return encode(data, LOWER);
    }

    private static String encode(byte[] data, char[] digits) {
        if (data == null) {
            return null;
        }
        char[] out = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            out[i * 2] = digits[(data[i] >> 4) & 0x0f];
            out[i * 2 + 1] = digits[data[i] & 0x0f];
        }
        return new String(out);
    }
}
