package com.dalleria.mvaccine.crypto;

import java.util.ArrayList;
import java.util.List;

/**
 * 인증서 이름(X.501 Name)의 속성 값: raw는 CN, parts는 OU(count개), first는 O, last는 C. 없는 값은 빈 배열이다.
 */
public final class NameParts {
    public int count;
    public byte[][] parts;
    public byte[] first = new byte[0];
    public byte[] last = new byte[0];
    public byte[] raw = new byte[0];
    private final int totalLength;

    public NameParts(byte[] data, int start) throws CryptoException {
        Asn1Tlv tlv = new Asn1Tlv();
        TlvHeader name = tlv.readSequence(data, start);
        int offset = start + name.headerLength;
        int end = offset + name.valueLength;
        totalLength = end - start;
        List<byte[]> units = new ArrayList<>();
        while (offset < end) {
            TlvHeader set = tlv.readSet(data, offset);
            int next = offset + set.headerLength + set.valueLength;
            int pos = offset + set.headerLength;
            pos += tlv.readSequence(data, pos).headerLength;
            TlvHeader oid = tlv.readOid(data, pos);
            byte[] value = tlv.readRawContent(data, pos + oid.headerLength).value;
            if (oid.value.length == 3 && oid.value[0] == 0x55 && oid.value[1] == 0x04) {
                switch (oid.value[2]) {
                    case 3:
                        raw = value;
                        break;
                    case 11:
                        units.add(value);
                        break;
                    case 10:
                        first = value;
                        break;
                    case 6:
                        last = value;
                        break;
                    default:
                        break;
                }
            }
            offset = next;
        }
        parts = units.toArray(new byte[0][]);
        count = parts.length;
    }

    public int getTotalLength() {
        return totalLength;
    }
}
