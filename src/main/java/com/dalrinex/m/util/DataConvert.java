/*
 * Converts integers and longs to and from big-endian byte arrays, and renders bytes as lowercase
 * hex text.
 */
package com.dalrinex.m.util;

import java.io.UnsupportedEncodingException;

public class DataConvert {

	/**
	 * size is in bits, and size/8 picks the byte count. The case fall-through then reads that many
	 * bytes, most significant first. Example: {0x01, 0x02} with size 16 gives 258. Only the 4-byte
	 * case leaves the first byte unmasked, so its sign carries into the result. A size/8 outside
	 * 1..4 reads nothing and returns 0.
	 */
	public static int byteToInt(byte[] in, int offset, int size) {
		int i = offset;
		int result = 0;

		switch (size / 8) {
		case 4:
			result |= in[i++] << 24;
		case 3:
			result |= (in[i++] & 0xFF) << 16;
		case 2:
			result |= (in[i++] & 0xFF) << 8;
		case 1:
			result |= (in[i++] & 0xFF);
		}

		return result;
	}

	/**
	 * Writes the low size/8 bytes of in, high byte first. Example: 258 with size 16 writes {0x01,
	 * 0x02}.
	 */
	public static void intToByte (int in, byte[] out, int offset, int size) {
		int i = offset;

		switch (size / 8) {
		case 4:
			out[i++] = (byte) ((in >>> 24));
		case 3:
			out[i++] = (byte) ((in >>> 16));
		case 2:
			out[i++] = (byte) ((in >>> 8));
		case 1:
			out[i++] = (byte) in;
		}
	}

	public static long byteToLong(byte[] in, int offset) {
		// Each half is masked to 32 bits, because byteToInt can return a negative int that would
		// otherwise sign-extend into the upper word.
		long upper = byteToInt(in, offset, 32) & 0x00000000FFFFFFFFL;
		long lower = byteToInt(in, offset + 4, 32) & 0x00000000FFFFFFFFL;
		return ((upper << 32) | lower);
	}

	/**
	 * Writes 8 bytes from offset, the high word first.
	 */
	public static void longToByte(long in, byte[] out, int offset) {
		intToByte((int) (in >>> 32), out, offset, 32);
		intToByte((int) (in & 0x00000000FFFFFFFFL), out, offset + 4, 32);
	}

	static final byte[] HEX_CHAR_TABLE = new byte[]{
	    (byte)'0', (byte)'1', (byte)'2', (byte)'3',
	    (byte)'4', (byte)'5', (byte)'6', (byte)'7',
	    (byte)'8', (byte)'9', (byte)'a', (byte)'b',
	    (byte)'c', (byte)'d', (byte)'e', (byte)'f'
		};

	
	/**
	 * Each byte becomes two characters, high nibble first. For example, {0x0F, (byte)0xA0} gives
	 * "0fa0" and an empty array gives "".
	 */
	public static String byteToHexString(byte[] raw) {

		byte[] hex = new byte[2 * raw.length];
		int index = 0;
		String strResult = null;

		for (int i = 0; i < raw.length; i++) {

			byte b = raw[i];
			// The 0xFF mask keeps negative bytes in 0..255, so both table indexes stay within
			// 0..15.
			int v = b & 0xFF;

			hex[index++] = HEX_CHAR_TABLE[v >>> 4];
			hex[index++] = HEX_CHAR_TABLE[v & 0xF];
		}

		try {
			strResult = new String(hex, "ASCII");
		} catch (UnsupportedEncodingException e) {
		}

		return strResult;
	}
}
