/*
 * Encodes a non-negative int into one to three values, with length flags in the high bits of the
 * first value; any other input returns null.
 */
package com.briritia;

public class VarIntEncoder {
	public static int[] encode(int i) {
		int[] result = null;
		if (i >= 0) {
			if (i < 0x80) {
				result = new int[] { i };
			} else if (i < 0x4000) {
				// Example: 300 (0x12C) gives {0x81, 0x2C}.
				result = new int[] { i >> 8 & 0x7f | 0x80, i & 0xff };
			} else if (i < 1000000) {
				result = new int[] { i >> 16 & 0x1f | 0xc0, i >> 8 & 0xff,
						i & 0xff };
			}
		}
		return result;
	}

}
