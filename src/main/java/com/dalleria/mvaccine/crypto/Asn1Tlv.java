/*
 * Reads and writes DER-style ASN.1 tag-length-value elements held in byte arrays. Each read method
 * takes the offset of a tag byte and throws CryptoException if the tag is not the one it expects.
 * It then parses the length with readLength and returns a TlvHeader. For value types, headerLength
 * ends up as the whole element size, so the caller adds it to its offset to step past the element.
 * readSequence and readSet count only the tag and length bytes, so the caller steps into the
 * children. Some TlvHeader fields carry other results: endOffset holds a context tag number,
 * offset an INTEGER value, and constructed a BOOLEAN.
 */
package com.dalleria.mvaccine.crypto;

public final class Asn1Tlv {
    public static final byte TAG_BIT_STRING = 3;
    public static final byte TAG_BOOLEAN = 1;
    /**
     * As a signed byte, -96 is 0xA0, the constructed context-specific tag with number 0.
     */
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

    /**
     * Builds only the length bytes of an element, in the same three forms wrapTlv writes. For
     * example, 300 gives -126 (0x82), 1, 44 with valueLength 3, and 100 gives the single byte 100.
     */
    public TlvHeader encodeIntValue(int length) {
        TlvHeader tlvHeader = new TlvHeader();
        if (length >= 128 && length < 256) {
            tlvHeader.valueLength = 2;
            tlvHeader.value = new byte[2];
            tlvHeader.value[0] = -127;
            tlvHeader.value[1] = (byte) (length % 256);
        } else if (length >= 256) {
            tlvHeader.valueLength = 3;
            tlvHeader.value = new byte[3];
            tlvHeader.value[0] = -126;
            tlvHeader.value[1] = (byte) (length / 256);
            tlvHeader.value[2] = (byte) (length % 256);
        } else {
            tlvHeader.valueLength = 1;
            tlvHeader.value = new byte[1];
            tlvHeader.value[0] = (byte) (length % 256);
        }
        return tlvHeader;
    }

    /**
     * Accepts any context-specific tag and returns its tag number in endOffset. No value bytes are
     * copied, and headerLength covers the tag plus its length bytes.
     */
    public TlvHeader readContextTag(byte[] data, int offset) throws CryptoException {
        int tag = toUnsigned(data[offset]);
        int lengthOffset = offset + 1;
        // The top two bits of the tag must be 10, which is the context-specific class.
        if (tag >>> 6 != 2) {
            throw new CryptoException(CryptoException.decodeString(""));
        }
        // If bit 5 is clear the tag is primitive and 128 is removed; otherwise it is constructed
        // and 160 is removed. For example, 0xA3 (163) gives tag number 3.
        if (tag >>> 5 == 4) {
            tag -= 128;
        } else {
            tag -= 160;
        }
        TlvHeader header = readLength(data, lengthOffset);
        // This adds the tag byte, which readLength does not count.
        header.headerLength++;
        header.endOffset = tag;
        return header;
    }

    /**
     * Copies the string's bytes into value. For example, the bytes 22, 3, 'a', 'b', 'c' at offset
     * 0 give valueLength 3 and a final headerLength of 5.
     */
    public TlvHeader readIa5String(byte[] data, int offset) throws CryptoException {
        int start = offset;
        if (data[offset] != TAG_IA5_STRING) {
            throw new CryptoException(CryptoException.decodeString(""));
        }
        offset++;
        TlvHeader header = readLength(data, offset);
        offset += header.headerLength;
        byte[] value = new byte[header.valueLength];
        header.value = value;
        System.arraycopy(data, offset, value, 0, header.valueLength);
        // This turns headerLength from the count of length bytes into the total element size
        // measured from the tag.
        header.headerLength = (header.valueLength + offset) - start;
        return header;
    }

    /**
     * Only the tag and length bytes are consumed; valueLength is the size of the enclosed elements
     * that follow.
     */
    public TlvHeader readSequence(byte[] data, int offset) throws CryptoException {
        if (data[offset] != TAG_SEQUENCE) {
            throw new CryptoException(CryptoMessages.decodeString(""));
        }
        offset++;
        TlvHeader header = readLength(data, offset);
        header.headerLength = 1 + header.headerLength;
        return header;
    }

    /**
     * Has the same layout and result as readIa5String, for tag 4.
     */
    public TlvHeader readOctetString(byte[] data, int offset) throws CryptoException {
        int start = offset;
        if (data[offset] != TAG_OCTET_STRING) {
            throw new CryptoException(CryptoException.decodeString(""));
        }
        offset++;
        TlvHeader header = readLength(data, offset);
        offset += header.headerLength;
        byte[] value = new byte[header.valueLength];
        header.value = value;
        System.arraycopy(data, offset, value, 0, header.valueLength);
        header.headerLength = (header.valueLength + offset) - start;
        return header;
    }

    /**
     * Returns the raw encoded OID bytes in value, with headerLength as the full element size.
     */
    public TlvHeader readOid(byte[] data, int offset) throws CryptoException {
        int start = offset;
        if (data[offset] != TAG_OID) {
            throw new CryptoException(CryptoMessages.decodeString(""));
        }
        offset++;
        TlvHeader header = readLength(data, offset);
        offset += header.headerLength;
        byte[] value = new byte[header.valueLength];
        header.value = value;
        System.arraycopy(data, offset, value, 0, header.valueLength);
        header.headerLength = (header.valueLength + offset) - start;
        return header;
    }

    /**
     * Reads a length field and sets headerLength to the number of length bytes, which is 1, 2 or
     * 3. For example, 0x82, 0x01, 0x2C gives 300 with headerLength 3.
     */
    public TlvHeader readLength(byte[] data, int offset) {
        TlvHeader tlvHeader = new TlvHeader();
        int pos;
        if (toUnsigned(data[offset]) < 128) {
            tlvHeader.valueLength = toUnsigned(data[offset]);
            pos = offset + 1;
        } else if (toUnsigned(data[offset]) == 129) {
            tlvHeader.valueLength = toUnsigned(data[offset + 1]);
            pos = offset + 2;
        } else {
            // Any other first byte of 128 or above is read as two following big-endian length
            // bytes.
            tlvHeader.valueLength = (255 & toUnsigned(data[offset + 1])) * 256;
            tlvHeader.valueLength += toUnsigned(data[offset + 2]);
            pos = offset + 3;
        }
        tlvHeader.headerLength = pos - offset;
        return tlvHeader;
    }

    /**
     * Adding 128 gives a primitive context-specific tag; for example, tag number 0 becomes 0x80.
     */
    public byte[] wrapContext(byte[] content, byte tagNumber) {
        return wrapTlv((byte) (tagNumber + 128), content);
    }

    public byte[] wrapConstructedContext(byte[] content, byte tagNumber) {
        // Subtracting 96 in a byte cast equals adding 160, so tag number 1 becomes 0xA1.
        return wrapTlv((byte) (tagNumber - 96), content);
    }

    /**
     * Like readSequence, this consumes only the tag and length bytes so the caller can walk the
     * members.
     */
    public TlvHeader readSet(byte[] data, int offset) throws CryptoException {
        if (data[offset] != TAG_SET) {
            throw new CryptoException(CryptoMessages.decodeString(""));
        }
        offset++;
        TlvHeader header = readLength(data, offset);
        header.headerLength++;
        return header;
    }

    public byte[] wrapSet(byte[] content) {
        return wrapTlv(TAG_SET, content);
    }

    public byte[] wrapSequence(byte[] content) {
        return wrapTlv(TAG_SEQUENCE, content);
    }

    public byte[] wrapOctetString(byte[] content) {
        return wrapTlv(TAG_OCTET_STRING, content);
    }

    /**
     * Widens a signed byte to 0..255; for example, -126 becomes 130.
     */
    public int toUnsigned(byte b) {
        return b & 255;
    }

    /**
     * The first content byte is the unused-bits count. It goes into unusedBits and is left out of
     * value. For example, 3, 4, 0, x, y, z gives unusedBits 0, a 3-byte value and headerLength 6.
     */
    public TlvHeader readBitString(byte[] data, int offset) throws CryptoException {
        int start = offset;
        if (data[offset] != TAG_BIT_STRING) {
            throw new CryptoException(CryptoException.decodeString(""));
        }
        offset++;
        TlvHeader header = readLength(data, offset);
        offset += header.headerLength;
        header.unusedBits = data[offset];
        offset++;
        header.valueLength--;
        byte[] value = new byte[header.valueLength];
        header.value = value;
        System.arraycopy(data, offset, value, 0, header.valueLength);
        header.headerLength = (header.valueLength + offset) - start;
        return header;
    }

    /**
     * A nonzero result means the arrays differ. Unequal lengths return the length difference;
     * otherwise the result is the 1-based index of the first mismatch, so [1,2,3] against [1,5,3]
     * gives 2.
     */
    public int compareBytes(byte[] left, byte[] right) {
        if (left.length != right.length) {
            return left.length - right.length;
        }
        for (int i = 0; i < left.length; i++) {
            if (left[i] != right[i]) {
                return i + 1;
            }
        }
        return 0;
    }

    /** Returns the 1-based position of the first differing byte in the ranges, or 0 if they match. */
    public int compareBytes(byte[] left, int leftOffset, byte[] right, int rightOffset, int length) {
        // Neither range is bounds-checked, so a range that runs past either array throws
        // ArrayIndexOutOfBoundsException.
        for (int index = 0; index < length; index++) {
            if (left[leftOffset + index] != right[rightOffset + index]) {
                return index + 1;
            }
        }
        return 0;
    }

    /**
     * Wraps the whole content array.
     */
    public byte[] wrapTlv(byte tag, byte[] content) {
        return wrapTlv(tag, content, content.length);
    }

    /**
     * Copies the first length bytes of content after a 2-, 3- or 4-byte header. For example,
     * length 200 gives tag, 0x81, 200, followed by the content, for 203 bytes in all.
     */
    public byte[] wrapTlv(byte tag, byte[] content, int length) {
        byte[] tlv;
        int headerLength;
        if (length < 128 || length >= 256) {
            if (length >= 256) {
                tlv = new byte[(length + 4)];
                tlv[0] = tag;
                tlv[1] = (byte) -126;
                tlv[2] = (byte) (length / 256);
                tlv[3] = (byte) (length % 256);
                headerLength = 4;
            } else {
                tlv = new byte[(length + 2)];
                tlv[0] = tag;
                tlv[1] = (byte) (length % 256);
                headerLength = 2;
            }
        } else {
            tlv = new byte[(length + 3)];
            tlv[0] = tag;
            tlv[1] = (byte) -127;
            tlv[2] = (byte) (length % 256);
            headerLength = 3;
        }
        System.arraycopy(content, 0, tlv, headerLength, length);
        return tlv;
    }

    /**
     * Encodes an INTEGER with the fewest content bytes, treating bytes[0] of the four from
     * FileUtils.getBytes as most significant.
     */
    public byte[] encodeInt(int i) {
        byte[] bytes = FileUtils.getBytes(i);
        // Zero needs its own case because the stripping loop would drop all four bytes and leave
        // an empty value.
        if (i == 0) {
            return new byte[] {TAG_INTEGER, 1, 0};
        }
        i = 0;
        while (i < 4 && bytes[i] == (byte) 0) {
            i++;
        }
        // a positive value whose top byte has its high bit set keeps one zero byte, else it reads as negative
        if (i > 0 && bytes[i] < 0) {
            i--;
        }
        // For example, the bytes 0,0,0,200 stop the loop at 3. Since 200 has its high bit set, i
        // becomes 2, giving 2, 2, 0, 200.
        byte[] encoded = new byte[(6 - i)];
        encoded[0] = TAG_INTEGER;
        encoded[1] = (byte) (4 - i);
        System.arraycopy(bytes, i, encoded, 2, 4 - i);
        return encoded;
    }

    /**
     * The length byte must be exactly 1. Any nonzero content byte is reported as true through the
     * constructed field, and headerLength is always 3.
     */
    public TlvHeader readBoolean(byte[] data, int offset) throws CryptoException {
        TlvHeader tlvHeader = new TlvHeader();
        int pos = offset;
        if (data[pos] != TAG_BOOLEAN) {
            throw new CryptoException(CryptoException.decodeString(""));
        }
        pos++;
        if (data[pos] != (byte) 1) {
            throw new CryptoException(CryptoMessages.decodeString(""));
        }
        pos++;
        byte flag = data[pos];
        pos++;
        if (flag == 0) {
            tlvHeader.constructed = false;
        } else {
            tlvHeader.constructed = true;
        }
        tlvHeader.headerLength = pos - offset;
        return tlvHeader;
    }

    /**
     * Copies the content bytes and also sums them as a big-endian two's-complement number into
     * header.offset. For example, 2, 2, 1, 0 gives 256 and 2, 1, 0xFF gives -1.
     */
    public TlvHeader readInteger(byte[] data, int offset) throws CryptoException {
        int start = offset;
        if (data[offset] != TAG_INTEGER) {
            throw new CryptoException(CryptoMessages.decodeString(""));
        }
        offset++;
        TlvHeader header = readLength(data, offset);
        offset += header.headerLength;
        byte[] value = new byte[header.valueLength];
        header.value = value;
        System.arraycopy(data, offset, value, 0, header.valueLength);
        int byteNumber = 1;
        while (byteNumber <= header.valueLength) {
            int next = offset + 1;
            // the leading byte keeps its sign, the following ones are unsigned
            int digit = byteNumber == 1 ? data[offset] : data[offset] & 255;
            // Each byte is shifted left by eight bits for every byte that comes after it.
            int accumulated = (digit << ((header.valueLength - byteNumber) * 8)) + header.offset;
            byteNumber++;
            header.offset = accumulated;
            offset = next;
        }
        header.headerLength = offset - start;
        return header;
    }

    /**
     * Delegates to decodeString.
     */
    public static String decode(String str) {
        return decodeString(str);
    }

    /**
     * Same result as the ranged compareBytes, where 0 means the ranges match.
     */
    public int matchBytes(byte[] left, int leftOffset, byte[] right, int rightOffset, int length) {
        return compareBytes(left, leftOffset, right, rightOffset, length);
    }

    /**
     * Returns 0 only when both OIDs have the same length and the same bytes.
     */
    public int compareOid(byte[] left, byte[] right) {
        return compareBytes(left, right);
    }

    /** Reads the element at i whatever its tag; a BIT STRING's unused-bits byte is left out of the value. */
    public TlvHeader readRawContent(byte[] data, int offset) throws CryptoException {
        // A tag byte and at least one length byte must lie inside the array.
        if (offset < 0 || offset + 1 >= data.length) {
            throw new CryptoException(CryptoMessages.decodeString(""));
        }
        TlvHeader header = readLength(data, offset + 1);
        int start = offset + 1 + header.headerLength;
        int skip = data[offset] == TAG_BIT_STRING ? 1 : 0;
        // Rejects a BIT STRING with no unused-bits byte and any value that would run past the end
        // of data.
        if (header.valueLength < skip || start + header.valueLength > data.length) {
            throw new CryptoException(CryptoMessages.decodeString(""));
        }
        header.valueLength -= skip;
        header.value = new byte[header.valueLength];
        System.arraycopy(data, start + skip, header.value, 0, header.valueLength);
        // headerLength is the full element size measured from the tag; for example, 3, 3, 0, x, y
        // gives the value x, y and headerLength 5.
        header.headerLength = start + skip + header.valueLength - offset;
        return header;
    }

    /** XOR-decodes an embedded string, alternating keys from the last character backwards. */
    public static String decodeString(String str) {
        int length = str.length();
        char[] cArr = new char[length];
        // Characters are handled in pairs from the end; the result keeps the input's length.
        length--;
        while (length >= 0) {
            int i = length - 1;
            cArr[length] = (char) (str.charAt(length) ^ 'y');
            // With an odd length, index 0 is reached on the 'y' step and the loop stops there.
            if (i < 0) {
                break;
            }
            cArr[i] = (char) (str.charAt(i) ^ 50);
            length = i - 1;
        }
        return new String(cArr);
    }
}
