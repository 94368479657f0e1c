/*
 * Encodes bytes to padded Base64 and decodes padded Base64 back to bytes. Encoding maps each 6-bit
 * group through ENCODE_TABLE, and decoding maps characters back through DECODE_TABLE, which the
 * static block fills. Both decode methods size the output from the '=' padding. They decode every
 * full quartet except the last in a loop, then handle the last quartet according to its padding.
 * Input must have a length that is a multiple of 4 and at least 2, and every character must be
 * below 128 to index the table.
 */
package com.dalleria.mvaccine.crypto;

public final class Base642 {
    /**
     * Indexed by character code; only the 64 alphabet codes are filled in.
     */
    private static final byte[] DECODE_TABLE = new byte[128];
    private static final byte[] ENCODE_TABLE = {65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77, 78, 79,
            80, 81, 82, 83, 84, 85, 86, 87, 88, 89, 90, 97, 98, 99, 100, 101, 102, 103, 104, 105, 106, 107, 108, 109,
            110, 111, 112, 113, 114, 115, 116, 117, 118, 119, 120, 121, 122, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 43,
            47};

    static {
        // Codes 65..90 map to 0..25, codes 97..122 to 26..51, codes 48..57 to 52..61, 43 to 62 and
        // 47 to 63.
        int i = 65;
        for (int i2 = 0; i2 <= 25; i2++) {
            DECODE_TABLE[i] = (byte) (i - 65);
            i++;
        }
        i = 97;
        for (int i3 = 0; i3 <= 25; i3++) {
            DECODE_TABLE[i] = (byte) ((i - 97) + 26);
            i++;
        }
        i = 48;
        for (int i4 = 0; i4 <= 9; i4++) {
            DECODE_TABLE[i] = (byte) ((i - 48) + 52);
            i++;
        }
        DECODE_TABLE[43] = (byte) 62;
        DECODE_TABLE[47] = (byte) 63;
    }

    public static byte[] encode(byte[] bArr) {
        byte[] bArr2;
        // The remainder is the number of bytes left after the last full 3-byte group.
        int length = bArr.length % 3;
        if (length == 0) {
            bArr2 = new byte[((bArr.length * 4) / 3)];
        } else {
            // A partial group still takes four characters; for example, 4 bytes give 8 characters.
            bArr2 = new byte[(((bArr.length / 3) + 1) * 4)];
        }
        int i = 0;
        int i2 = 0;
        for (int i3 = 0; i3 < bArr.length - length; i3 += 3) {
            int i6 = bArr[i3] & 255;
            int i4 = bArr[i3 + 1] & 255;
            int i5 = bArr[i3 + 2] & 255;
            // Splits 24 bits into four 6-bit indexes: the top 6 bits, then 2+4, then 4+2, then the
            // low 6.
            bArr2[i2] = ENCODE_TABLE[(i6 >>> 2) & 63];
            bArr2[i2 + 1] = ENCODE_TABLE[((i6 << 4) | (i4 >>> 4)) & 63];
            bArr2[i2 + 2] = ENCODE_TABLE[((i4 << 2) | (i5 >>> 6)) & 63];
            bArr2[i2 + 3] = ENCODE_TABLE[i5 & 63];
            i2 += 4;
        }
        if (length != 1) {
            // Two trailing bytes give three characters and one '=' (61).
            if (length == 2) {
                i = bArr[bArr.length - 2] & 255;
                int i6 = bArr[bArr.length - 1] & 255;
                bArr2[bArr2.length - 4] = ENCODE_TABLE[(i >>> 2) & 63];
                bArr2[bArr2.length - 3] = ENCODE_TABLE[((i6 >>> 4) | (i << 4)) & 63];
                bArr2[bArr2.length - 2] = ENCODE_TABLE[(i6 << 2) & 63];
                bArr2[bArr2.length - 1] = (byte) 61;
            }
        } else {
            // One trailing byte gives two characters and two '=' bytes.
            i = bArr[bArr.length - 1] & 255;
            bArr2[bArr2.length - 4] = ENCODE_TABLE[(i >>> 2) & 63];
            bArr2[bArr2.length - 3] = ENCODE_TABLE[(i << 4) & 63];
            bArr2[bArr2.length - 2] = (byte) 61;
            bArr2[bArr2.length - 1] = (byte) 61;
        }
        return bArr2;
    }

    public static byte[] decode(byte[] bArr) {
        byte[] bArr2;
        // Two pad characters leave one byte in the last quartet and one pad leaves two; for
        // example, 8 characters ending in one '=' decode to 5 bytes.
        if (bArr[bArr.length - 2] == (byte) 61) {
            bArr2 = new byte[(((bArr.length / 4) - 1) * 3) + 1];
        } else if (bArr[bArr.length - 1] == (byte) 61) {
            bArr2 = new byte[(((bArr.length / 4) - 1) * 3) + 2];
        } else {
            bArr2 = new byte[((bArr.length / 4) * 3)];
        }
        int b = 0;
        int i = 0;
        // The loop stops before the last quartet, so a 4-character input skips it entirely and
        // only the tail code runs.
        while (i < bArr.length - 4) {
            byte b2 = DECODE_TABLE[bArr[i]];
            byte b3 = DECODE_TABLE[bArr[i + 1]];
            byte b4 = DECODE_TABLE[bArr[i + 2]];
            byte b5 = DECODE_TABLE[bArr[i + 3]];
            // Rejoins four 6-bit values into three bytes by reversing the split in encode.
            bArr2[b] = (byte) ((b2 << 2) | (b3 >> 4));
            bArr2[b + 1] = (byte) ((b3 << 4) | (b4 >> 2));
            bArr2[b + 2] = (byte) ((b4 << 6) | b5);
            i += 4;
            b += 3;
        }
        i = bArr[bArr.length - 2];
        if (i == 61) {
            bArr2[bArr2.length - 1] = (byte) ((DECODE_TABLE[bArr[bArr.length - 4]] << 2) | (DECODE_TABLE[bArr[bArr.length - 3]] >> 4));
        } else if (bArr[bArr.length - 1] == 61) {
            byte b6 = DECODE_TABLE[bArr[bArr.length - 4]];
            byte b7 = DECODE_TABLE[bArr[bArr.length - 3]];
            i = DECODE_TABLE[bArr[bArr.length - 2]];
            bArr2[bArr2.length - 2] = (byte) ((b6 << 2) | (b7 >> 4));
            // The byte cast keeps only the low four bits of b7 in the high nibble.
            bArr2[bArr2.length - 1] = (byte) (((byte) ((byte) (b7 << 4))) | (i >> 2));
        } else {
            byte b8 = DECODE_TABLE[bArr[bArr.length - 4]];
            byte b9 = DECODE_TABLE[bArr[bArr.length - 3]];
            i = DECODE_TABLE[bArr[bArr.length - 2]];
            int i2 = DECODE_TABLE[bArr[bArr.length - 1]];
            bArr2[bArr2.length - 3] = (byte) ((b8 << 2) | (b9 >> 4));
            bArr2[bArr2.length - 2] = (byte) ((b9 << 4) | (i >> 2));
            // The byte cast keeps only the low two bits of i at the top of the last byte.
            bArr2[bArr2.length - 1] = (byte) (i2 | (i << 6));
        }
        return bArr2;
    }

    /**
     * Mirrors decode(byte[]), reading characters from the string instead of bytes.
     */
    public static byte[] decode(String str) {
        byte[] bArr;
        if (str.charAt(str.length() - 2) == '=') {
            bArr = new byte[(((str.length() / 4) - 1) * 3) + 1];
        } else if (str.charAt(str.length() - 1) == '=') {
            bArr = new byte[(((str.length() / 4) - 1) * 3) + 2];
        } else {
            bArr = new byte[((str.length() / 4) * 3)];
        }
        int b = 0;
        int i = 0;
        while (i < str.length() - 4) {
            byte b2 = DECODE_TABLE[str.charAt(i)];
            byte b3 = DECODE_TABLE[str.charAt(i + 1)];
            byte b4 = DECODE_TABLE[str.charAt(i + 2)];
            byte b5 = DECODE_TABLE[str.charAt(i + 3)];
            bArr[b] = (byte) ((b2 << 2) | (b3 >> 4));
            bArr[b + 1] = (byte) ((b3 << 4) | (b4 >> 2));
            bArr[b + 2] = (byte) ((b4 << 6) | b5);
            b += 3;
            i += 4;
        }
        // This position decides which tail case applies.
        i = str.charAt(str.length() - 2);
        if (i == 61) {
            bArr[bArr.length - 1] = (byte) ((DECODE_TABLE[str.charAt(str.length() - 4)] << 2) | (DECODE_TABLE[str.charAt(str.length() - 3)] >> 4));
        } else if (str.charAt(str.length() - 1) == '=') {
            byte b6 = DECODE_TABLE[str.charAt(str.length() - 4)];
            byte b7 = DECODE_TABLE[str.charAt(str.length() - 3)];
            i = DECODE_TABLE[str.charAt(str.length() - 2)];
            bArr[bArr.length - 2] = (byte) ((b6 << 2) | (b7 >> 4));
            bArr[bArr.length - 1] = (byte) (((byte) ((byte) (b7 << 4))) | (i >> 2));
        } else {
            byte b8 = DECODE_TABLE[str.charAt(str.length() - 4)];
            byte b9 = DECODE_TABLE[str.charAt(str.length() - 3)];
            i = DECODE_TABLE[str.charAt(str.length() - 2)];
            int i2 = DECODE_TABLE[str.charAt(str.length() - 1)];
            bArr[bArr.length - 3] = (byte) ((b8 << 2) | (b9 >> 4));
            bArr[bArr.length - 2] = (byte) ((b9 << 4) | (i >> 2));
            bArr[bArr.length - 1] = (byte) (i2 | (i << 6));
        }
        return bArr;
    }
}
