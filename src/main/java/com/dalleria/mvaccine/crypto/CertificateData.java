/*
 * Pulls fields out of a DER-style byte envelope through the shared Asn1Tlv instance held in
 * parser. parse skips the outer sequence header and reads an integer header. It copies the next
 * sequence whole into tbsCert, takes an octet string's value as publicKey, and keeps the last 20
 * bytes of the input as the digest. buildEnvelope concatenates an encoded zero integer, the
 * identifier bytes from AsnOidConstants, the key as an octet string and an optional template plus
 * salt, then wraps them in a sequence. The two-argument constructor feeds that result straight
 * into parse.
 */
package com.dalleria.mvaccine.crypto;

public final class CertificateData {
    private int version;
    private byte[] tbsCert;
    private byte[] publicKey;
    private byte[] sha1Digest;
    public Asn1Tlv parser = new Asn1Tlv();

    public CertificateData() {
    }

    public void parse(byte[] data) throws CryptoException {
        // Only the outer sequence's header length is used, so pos lands on its first content byte.
        int pos = parser.readSequence(data, 0).headerLength;

        TlvHeader versionTag = parser.readInteger(data, pos);
        // version stores the offset field of the integer header, and pos advances by the header
        // length only.
        version = versionTag.offset;
        pos += versionTag.headerLength;

        TlvHeader certSeq = parser.readSequence(data, pos);
        // Header plus value are copied, so tbsCert is the complete encoded sequence; for example,
        // a 4-byte header and a 300-byte value give 304 bytes.
        int certSeqLen = certSeq.valueLength + certSeq.headerLength;
        tbsCert = new byte[certSeqLen];
        System.arraycopy(data, pos, tbsCert, 0, certSeqLen);
        pos += certSeqLen;

        TlvHeader keyTag = parser.readOctetString(data, pos);
        // publicKey holds the octet string's value without its header.
        publicKey = keyTag.value;
        pos += keyTag.headerLength;

        // The digest is always the final 20 bytes of the whole input, wherever the parsed fields
        // end; an input shorter than 20 bytes makes arraycopy throw.
        sha1Digest = new byte[20];
        System.arraycopy(data, data.length - 20, sha1Digest, 0, 20);
    }

    public byte[] buildEnvelope(byte[] key, byte[] salt) {
        byte[] version = parser.encodeInt(0);
        byte[] oidRsa = AsnOidConstants.rsaEncryptionNullParamsId;
        byte[] keyOctet = parser.wrapOctetString(key);

        byte[] pbes2 = null;
        int pbes2Len = 0;
        // With a null salt the template and salt are left out entirely; pbes2Len counts both
        // because both are copied after the key.
        if (salt != null) {
            byte[] tmpl = AsnOidConstants.pbes2ParamsTemplate;
            pbes2 = tmpl;
            pbes2Len = tmpl.length + salt.length;
        }

        // inner is sized exactly for the parts copied below, so pos ends equal to inner.length.
        byte[] inner = new byte[version.length + oidRsa.length + keyOctet.length + pbes2Len];
        int pos = 0;
        System.arraycopy(version, 0, inner, pos, version.length); pos += version.length;
        System.arraycopy(oidRsa, 0, inner, pos, oidRsa.length); pos += oidRsa.length;
        System.arraycopy(keyOctet, 0, inner, pos, keyOctet.length); pos += keyOctet.length;
        if (pbes2 != null) {
            System.arraycopy(pbes2, 0, inner, pos, pbes2.length); pos += pbes2.length;
            System.arraycopy(salt, 0, inner, pos, salt.length); pos += salt.length;
        }

        return parser.wrapSequence(inner);
    }

    // Campo de digest/hash
    public byte[] getSha1Digest() {
        return sha1Digest;
    }

    /**
     * Builds an envelope from the key and optional salt and parses it back, so the fields hold
     * whatever parse finds in that encoding.
     */
    public CertificateData(byte[] key, byte[] salt) throws CryptoException {
        parse(buildEnvelope(key, salt));
    }

    public CertificateData(byte[] envelope) throws CryptoException {
        parse(envelope);
    }

    public byte[] getTbsCert() {
        return tbsCert;
    }

    public int getVersion() {
        return version;
    }

    public byte[] getPublicKey() {
        return publicKey;
    }

    public static String decode(String input) {
        return decodeText(input);
    }

    /**
     * Walks backwards from the last character, XOR-ing it with 0x59 and the one before it with
     * 0x22, then alternating. Because the pairing is anchored at the end, the first character of
     * an odd-length input gets 0x59. The output is always the same length as the input.
     */
    public static String decodeText(String input) {
        char[] chars = new char[input.length()];
        for (int i = input.length() - 1; i >= 0; i--) {
            chars[i] = (char) (input.charAt(i) ^ 0x59);
            if (--i < 0) break;
            chars[i] = (char) (input.charAt(i) ^ 0x22);
        }
        return new String(chars);
    }
}
