/*
 * Checked exception for crypto failures that carries a message or a numeric result code as its
 * text, plus static helpers that restore strings by XOR with two alternating constants.
 */
package com.dalleria.mvaccine.crypto;

/**
 * 암호화 처리 예외 클래스
 */
public final class CryptoException extends Exception {
	private static final long serialVersionUID = 1L;

	public CryptoException() {
		super();
	}

	public CryptoException(String msg) {
		super(msg);
	}

	public CryptoException(int resultCode) {
		super(Integer.toString(resultCode));
	}

	public static String decodeString(String encoded) {
		return decode(encoded);
	}

	// 끝 문자부터 0x70, 0x5C를 번갈아 XOR 하여 문자열을 복원
	public static String decode(String encoded) {
        int index;
        index = encoded.length();
        char[] decoded = new char[index];
		// Example for length 3: index 2 uses 0x70, index 1 uses 0x5C and index 0 uses 0x70 again.
		// An empty input skips the loop and returns an empty string.
		index = index - 1;
		while (index >= 0) {
			decoded[index] = (char) (encoded.charAt(index) ^ 0x70);
			int next = index - 1;
			if (next < 0)
				break;
			index = next - 1;
			decoded[next] = (char) (encoded.charAt(next) ^ 0x5C);
		}
		return new String(decoded);
	}
}
