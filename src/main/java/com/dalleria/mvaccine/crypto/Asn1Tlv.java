package com.dalleria.mvaccine.crypto;

public final class Asn1Tlv {
    public static final byte TAG_BIT_STRING = 3;
    public static final byte TAG_BOOLEAN = 1;
    public static final byte TAG_CONTEXT_CONSTRUCTED = -96;
    public static final byte TAG_GENERALIZED_STRING = 19;
    public static final byte TAG_GENERALIZED_TIME = 24;
    public static final byte TAG_IA5_STRING = 22;
    public static final byte TAG_INTEGER = 2;
    public static final byte TAG_NULL = 5;
    public static final byte TAG_OCTET_STRING = 4;
    public static final byte TAG_OID = 6;
    public static final byte TAG_SEQUENCE = 48;
    public static final byte TAG_SET = 49;
    public static final byte TAG_UTC_TIME = 23;
    public static final byte TAG_UTF8_STRING = 12;

    public TlvHeader encodeIntValue(int i) {
        TlvHeader tlvHeader = new TlvHeader();
        if (i >= 128 && i < 256) {
            tlvHeader.valueLength = 2;
            tlvHeader.value = new byte[2];
            tlvHeader.value[0] = -127;
            tlvHeader.value[1] = (byte) (i % 256);
        } else if (i >= 256) {
            tlvHeader.valueLength = 3;
            tlvHeader.value = new byte[3];
            tlvHeader.value[0] = -126;
            tlvHeader.value[1] = (byte) (i / 256);
            tlvHeader.value[2] = (byte) (i % 256);
        } else {
            tlvHeader.valueLength = 1;
            tlvHeader.value = new byte[1];
            tlvHeader.value[0] = (byte) (i % 256);
        }
        return tlvHeader;
    }

    public TlvHeader readContextTag(byte[] bArr, int i) throws CryptoException {
        int unsigned = toUnsigned(bArr[i]);
        int i2 = i + 1;
        if (unsigned >>> 6 != 2) {
            throw new CryptoException(CryptoException.decodeString(""));
        }
        if (unsigned >>> 5 == 8) {
            unsigned -= 128;
        } else {
            unsigned -= 160;
        }
        TlvHeader readLength = readLength(bArr, i2);
        readLength.headerLength++;
        readLength.endOffset = unsigned;
        return readLength;
    }

    public TlvHeader readIa5String(byte[] bArr, int i) throws CryptoException {
        int start = i;
        if (bArr[i] != TAG_IA5_STRING) {
            throw new CryptoException(CryptoException.decodeString(""));
        }
        i++;
        TlvHeader readLength = readLength(bArr, i);
        i += readLength.headerLength;
        byte[] obj = new byte[readLength.valueLength];
        readLength.value = obj;
        System.arraycopy(bArr, i, obj, 0, readLength.valueLength);
        readLength.headerLength = (readLength.valueLength + i) - start;
        return readLength;
    }

    public TlvHeader readSequence(byte[] bArr, int i) throws CryptoException {
        if (bArr[i] != TAG_SEQUENCE) {
            throw new CryptoException(CryptoMessages.decodeString(""));
        }
        i++;
        TlvHeader readLength = readLength(bArr, i);
        readLength.headerLength = 1 + readLength.headerLength;
        return readLength;
    }

    public TlvHeader readOctetString(byte[] bArr, int i) throws CryptoException {
        int start = i;
        if (bArr[i] != TAG_OCTET_STRING) {
            throw new CryptoException(CryptoException.decodeString(""));
        }
        i++;
        TlvHeader readLength = readLength(bArr, i);
        i += readLength.headerLength;
        byte[] obj = new byte[readLength.valueLength];
        readLength.value = obj;
        System.arraycopy(bArr, i, obj, 0, readLength.valueLength);
        readLength.headerLength = (readLength.valueLength + i) - start;
        return readLength;
    }

    public TlvHeader readOid(byte[] bArr, int i) throws CryptoException {
        int start = i;
        if (bArr[i] != TAG_OID) {
            throw new CryptoException(CryptoMessages.decodeString(""));
        }
        i++;
        TlvHeader readLength = readLength(bArr, i);
        i += readLength.headerLength;
        byte[] obj = new byte[readLength.valueLength];
        readLength.value = obj;
        System.arraycopy(bArr, i, obj, 0, readLength.valueLength);
        readLength.headerLength = (readLength.valueLength + i) - start;
        return readLength;
    }

    public TlvHeader readLength(byte[] bArr, int i) {
        TlvHeader tlvHeader = new TlvHeader();
        int pos;
        if (toUnsigned(bArr[i]) < 128) {
            tlvHeader.valueLength = toUnsigned(bArr[i]);
            pos = i + 1;
        } else if (toUnsigned(bArr[i]) == 129) {
            tlvHeader.valueLength = toUnsigned(bArr[i + 1]);
            pos = i + 2;
        } else {
            tlvHeader.valueLength = (255 & toUnsigned(bArr[i + 1])) * 256;
            tlvHeader.valueLength += toUnsigned(bArr[i + 2]);
            pos = i + 3;
        }
        tlvHeader.headerLength = pos - i;
        return tlvHeader;
    }

    public byte[] wrapContext(byte[] bArr, byte b) {
        return wrapTlv((byte) (b + 128), bArr);
    }

    public byte[] wrapConstructedContext(byte[] bArr, byte b) {
        return wrapTlv((byte) (b - 96), bArr);
    }

    public TlvHeader readSet(byte[] bArr, int i) throws CryptoException {
        if (bArr[i] != TAG_SET) {
            throw new CryptoException(CryptoMessages.decodeString(""));
        }
        i++;
        TlvHeader readLength = readLength(bArr, i);
        readLength.headerLength++;
        return readLength;
    }

    public byte[] wrapSet(byte[] bArr) {
        return wrapTlv(TAG_SET, bArr);
    }

    public byte[] wrapSequence(byte[] bArr) {
        return wrapTlv((byte) 48, bArr);
    }

    public byte[] wrapOctetString(byte[] bArr) {
        return wrapTlv((byte) 4, bArr);
    }

    public int toUnsigned(byte b) {
        return b & 255;
    }

    public TlvHeader readBitString(byte[] bArr, int i) throws CryptoException {
        int start = i;
        if (bArr[i] != TAG_BIT_STRING) {
            throw new CryptoException(CryptoException.decodeString(""));
        }
        i++;
        TlvHeader readLength = readLength(bArr, i);
        i += readLength.headerLength;
        readLength.unusedBits = bArr[i];
        i++;
        readLength.valueLength--;
        byte[] obj = new byte[readLength.valueLength];
        readLength.value = obj;
        System.arraycopy(bArr, i, obj, 0, readLength.valueLength);
        readLength.headerLength = (readLength.valueLength + i) - start;
        return readLength;
    }

    public int compareBytes(byte[] bArr, byte[] bArr2) {
        if (bArr.length != bArr2.length) {
            return bArr.length - bArr2.length;
        }
        for (int i = 0; i < bArr.length; i++) {
            if (bArr[i] != bArr2[i]) {
                return i + 1;
            }
        }
        return 0;
    }

    /** Returns the 1-based position of the first differing byte in the ranges, or 0 if they match. */
    public int compareBytes(byte[] bArr, int i, byte[] bArr2, int i2, int length) {
        for (int i3 = 0; i3 < length; i3++) {
            if (bArr[i + i3] != bArr2[i2 + i3]) {
                return i3 + 1;
            }
        }
        return 0;
    }

    public byte[] wrapTlv(byte b, byte[] bArr) {
        return wrapTlv(b, bArr, bArr.length);
    }

    public byte[] wrapTlv(byte b, byte[] bArr, int i) {
        byte[] bArr2;
        int i2;
        if (i < 128 || i >= 256) {
            if (i >= 256) {
                bArr2 = new byte[(i + 4)];
                bArr2[0] = b;
                bArr2[1] = (byte) -126;
                bArr2[2] = (byte) (i / 256);
                bArr2[3] = (byte) (i % 256);
                i2 = 4;
            } else {
                bArr2 = new byte[(i + 2)];
                bArr2[0] = b;
                bArr2[1] = (byte) (i % 256);
                i2 = 2;
            }
        } else {
            bArr2 = new byte[(i + 3)];
            bArr2[0] = b;
            bArr2[1] = (byte) -127;
            bArr2[2] = (byte) (i % 256);
            i2 = 3;
        }
        System.arraycopy(bArr, 0, bArr2, i2, i);
        return bArr2;
    }

    public byte[] encodeInt(int i) {
        byte[] bytes = FileUtils.getBytes(i);
        if (i == 0) {
            return new byte[0];
        }
        i = 0;
        while (i < 4 && bytes[i] == (byte) 0) {
            i++;
        }
        byte[] obj = new byte[(6 - i)];
        obj[0] = (byte) 2;
        obj[1] = (byte) (4 - i);
        System.arraycopy(bytes, i, obj, 2, 4 - i);
        return obj;
    }

    public TlvHeader readBoolean(byte[] bArr, int i) throws CryptoException {
        TlvHeader tlvHeader = new TlvHeader();
        int pos = i;
        if (bArr[pos] != (byte) 1) {
            throw new CryptoException(CryptoException.decodeString(""));
        }
        pos++;
        if (bArr[pos] != (byte) 1) {
            throw new CryptoException(CryptoMessages.decodeString(""));
        }
        pos++;
        byte b = bArr[pos];
        pos++;
        if (b == 0) {
            tlvHeader.constructed = false;
        } else {
            tlvHeader.constructed = true;
        }
        tlvHeader.headerLength = pos - i;
        return tlvHeader;
    }

    public TlvHeader readInteger(byte[] bArr, int i) throws CryptoException {
        int start = i;
        if (bArr[i] != TAG_INTEGER) {
            throw new CryptoException(CryptoMessages.decodeString(""));
        }
        i++;
        TlvHeader readLength = readLength(bArr, i);
        i += readLength.headerLength;
        byte[] obj = new byte[readLength.valueLength];
        readLength.value = obj;
        System.arraycopy(bArr, i, obj, 0, readLength.valueLength);
        int i3 = 1;
        while (i3 <= readLength.valueLength) {
            int i4 = i + 1;
            // the leading byte keeps its sign, the following ones are unsigned
            int digit = i3 == 1 ? bArr[i] : bArr[i] & 255;
            int i5 = (digit << ((readLength.valueLength - i3) * 8)) + readLength.offset;
            i3++;
            readLength.offset = i5;
            i = i4;
        }
        readLength.headerLength = i - start;
        return readLength;
    }

    public static String decode(String str) {
        return decodeString(str);
    }

    public int matchBytes(byte[] bArr, int i, byte[] bArr2, int i2, int length) {
        return compareBytes(bArr, i, bArr2, i2, length);
    }

    public int compareOid(byte[] bArr, byte[] bArr2) {
        return compareBytes(bArr, bArr2);
    }

    /** Reads the element at i whatever its tag; a BIT STRING's unused-bits byte is left out of the value. */
    public TlvHeader readRawContent(byte[] bArr, int i) throws CryptoException {
        if (i < 0 || i + 1 >= bArr.length) {
            throw new CryptoException(CryptoMessages.decodeString(""));
        }
        TlvHeader readLength = readLength(bArr, i + 1);
        int start = i + 1 + readLength.headerLength;
        int skip = bArr[i] == TAG_BIT_STRING ? 1 : 0;
        if (readLength.valueLength < skip || start + readLength.valueLength > bArr.length) {
            throw new CryptoException(CryptoMessages.decodeString(""));
        }
        readLength.valueLength -= skip;
        readLength.value = new byte[readLength.valueLength];
        System.arraycopy(bArr, start + skip, readLength.value, 0, readLength.valueLength);
        readLength.headerLength = start + skip + readLength.valueLength - i;
        return readLength;
    }

    /** XOR-decodes an embedded string, alternating keys from the last character backwards. */
    public static String decodeString(String str) {
        int length = str.length();
        char[] cArr = new char[length];
        length--;
        while (length >= 0) {
            int i = length - 1;
            cArr[length] = (char) (str.charAt(length) ^ 'y');
            if (i < 0) {
                break;
            }
            cArr[i] = (char) (str.charAt(i) ^ 50);
            length = i - 1;
        }
        return new String(cArr);
    }
}
