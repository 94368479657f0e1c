package com.dalleria.mvaccine.crypto;

/**
 * Encodes and decodes an encrypted envelope: a SEQUENCE holding the algorithm
 * parameters followed by the encrypted payload in an OCTET STRING.
 * <p>
 * <b>Cipher modes:</b> <code>4</code> and <code>15</code> decrypt with
 * {@link BlockCipher#decrypt}; <code>13</code> has nested KDF and cipher
 * sections and decrypts with {@link BlockCipher#decryptWithKey}.
 */
public class EnvelopeCodec {
    public byte[] cipherParams;
    public int iterationCount = 1024;
    public byte[] keyData;
    public int keyMode;
    public int tagVersion;
    public Asn1Tlv tlvParser = new Asn1Tlv();
    public int cipherMode = 15;

    /**
     * Builds the envelope: the algorithm header followed by the encrypted
     * payload, wrapped in a SEQUENCE.
     *
     * @param certInfo    the data passed to CertificateData.deriveBlock
     * @param certUserId  the password used for encryption
     * @param salt        the second argument passed to CertificateData.deriveBlock
     * @return the complete envelope as a byte array
     */
    public byte[] buildEnvelope(byte[] certInfo, byte[] certUserId, byte[] salt)
            throws CryptoException {
        byte[] header = buildHeader();
        byte[] bodyFieldTlv = encryptPayload(
                new CertificateData().deriveBlock(certInfo, salt), certUserId);
        byte[] envelope = new byte[bodyFieldTlv.length + header.length];
        System.arraycopy(header, 0, envelope, 0, header.length);
        System.arraycopy(bodyFieldTlv, 0, envelope, header.length, bodyFieldTlv.length);
        return tlvParser.wrapSequence(envelope);
    }

    /**
     * Decrypts the OCTET STRING at {@code offset}. Branches on cipherMode:
     * - 4/15 → BlockCipher.decrypt with cipherMode
     * - 13 → BlockCipher.decryptWithKey with cipherParams and keyMode
     */
    public byte[] decryptBody(byte[] ciphertext, int offset, byte[] certUserId)
            throws CryptoException {
        TlvHeader tlv = tlvParser.readOctetString(ciphertext, offset);
        byte[] encrypted = tlv.value;

        if (cipherMode == 4 || cipherMode == 15) {
            DebugLog.logError(
                    BigIntArithmetic.decode(""),
                    StringDecoder.decode(""));
            BlockCipher cipher = new BlockCipher();
            cipher.setMode(cipherMode);
            return cipher.decrypt(encrypted, certUserId, keyData, iterationCount);
        }

        if (cipherMode == 13) {
            DebugLog.logError(
                    BigIntArithmetic.decode(""),
                    StringDecoder.decode(""));
            BlockCipher cipher = new BlockCipher(cipherParams);
            cipher.setMode(keyMode);
            return cipher.decryptWithKey(encrypted, certUserId, keyData, iterationCount);
        }

        throw new CryptoException(
                BigIntArithmetic.decode(""));
    }

    /**
     * Parses the algorithm section at {@code pos} and sets the cipher mode:
     * <ul>
     *   <li>scheme OID &rarr; 13, nested KDF and cipher sections via {@link #parseEnvelopeBody}</li>
     *   <li>alternative cipher OID &rarr; 4, key data via {@link #parseKeyData}</li>
     *   <li>default cipher OID &rarr; 15, key data via {@link #parseKeyData}</li>
     * </ul>
     *
     * @param data  raw envelope bytes
     * @param pos   offset of the algorithm SEQUENCE
     * @return the number of bytes consumed from {@code pos}
     * @throws CryptoException if the OID is not recognized
     */
    public int parseCipherAlgorithm(byte[] data, int pos) throws CryptoException {
        int startPos = pos;
        TlvHeader algorithmSeq = tlvParser.readSequence(data, pos);
        pos += algorithmSeq.headerLength;
        TlvHeader cipherOid = tlvParser.readOid(data, pos);
        byte[] oidValue = cipherOid.value;
        pos += cipherOid.headerLength;
        // Scheme with nested KDF and cipher sections
        if (tlvParser.matchTag(oidValue, 0, AlgorithmOids.schemeOid, 2, oidValue.length) == 0) {
            cipherMode = 13;
            return (pos + parseEnvelopeBody(data, pos)) - startPos;
        }
        // Alternative cipher
        if (tlvParser.matchTag(oidValue, 0, AlgorithmOids.altCipherOid, 2, oidValue.length) == 0) {
            cipherMode = 4;
            return (pos + parseKeyData(data, pos)) - startPos;
        }
        // Default cipher
        if (tlvParser.matchTag(oidValue, 0, AlgorithmOids.defaultCipherOid, 2, oidValue.length) != 0) {
            throw new CryptoException(
                    StringDecoder.decode(""));
        }
        cipherMode = 15;
        return (pos + parseKeyData(data, pos)) - startPos;
    }

    /**
     * Builds the algorithm header.
     * Structure: SEQUENCE { default cipher OID + SEQUENCE(keyData, iterationCount) }
     */
    public byte[] buildHeader() throws CryptoException {
        byte[] algorithmOid = AlgorithmOids.defaultCipherOid;
        byte[] keyDataTlv = generateKeyData();
        byte[] pkcs5SeqBody = new byte[algorithmOid.length + keyDataTlv.length];
        System.arraycopy(algorithmOid, 0, pkcs5SeqBody, 0, algorithmOid.length);
        System.arraycopy(keyDataTlv, 0, pkcs5SeqBody, algorithmOid.length, keyDataTlv.length);
        return tlvParser.wrapSequence(pkcs5SeqBody);
    }

    /**
     * Generates keyData (8 random bytes) and encodes it with iterationCount as
     * SEQUENCE { OCTET STRING, INTEGER }. Called during buildHeader.
     */
    public byte[] generateKeyData() throws CryptoException {
        this.keyData = new ByteStream().randomBytes(8);
        byte[] keyDataTlv = tlvParser.wrapOctetString(this.keyData);
        byte[] iterTlv = tlvParser.encodeIntValue(this.iterationCount);
        byte[] seqBody = new byte[keyDataTlv.length + iterTlv.length];
        System.arraycopy(keyDataTlv, 0, seqBody, 0, keyDataTlv.length);
        System.arraycopy(iterTlv, 0, seqBody, keyDataTlv.length, iterTlv.length);
        return tlvParser.wrapSequence(seqBody);
    }

    public void setCipherMode(int mode) { this.cipherMode = mode; }
    public int getCipherMode() { return cipherMode; }

    /**
     * Encrypts the plaintext and wraps in a TLV OCTET_STRING.
     */
    public byte[] encryptPayload(byte[] plaintext, byte[] certUserId) throws CryptoException {
        BlockCipher cipher = new BlockCipher();
        byte[] ciphertext = cipher.encrypt(plaintext, certUserId, keyData, iterationCount);
        return tlvParser.wrapOctetString(ciphertext);
    }

    /**
     * Parses SEQUENCE { OCTET STRING keyData, INTEGER iterationCount } and
     * stores both values.
     *
     * @return the number of bytes consumed from {@code pos}
     */
    public int parseKeyData(byte[] data, int pos) throws CryptoException {
        TlvHeader keyDataSeq = tlvParser.readSequence(data, pos);
        int startPos = pos;
        pos += keyDataSeq.headerLength;
        TlvHeader keyTlv = tlvParser.readOctetString(data, pos);
        this.keyData = keyTlv.value;
        pos += keyTlv.headerLength;
        TlvHeader iterTlv = tlvParser.readInteger(data, pos);
        this.iterationCount = iterTlv.offset;
        pos += iterTlv.headerLength;
        return pos - startPos;
    }

    /**
     * Parses SEQUENCE { KDF section, cipher section } used by cipher mode 13.
     *
     * @return the number of bytes consumed from {@code pos}
     */
    public int parseEnvelopeBody(byte[] data, int pos) throws CryptoException {
        int startPos = pos;
        TlvHeader envelopeSkeleton = tlvParser.readSequence(data, pos);
        pos += envelopeSkeleton.headerLength;
        pos += parseKdf(data, pos);
        // After the KDF section, parse the cipher section
        pos += parseCipherHeader(data, pos);
        return pos - startPos;
    }

    /**
     * Parses the KDF section: SEQUENCE header, KDF OID (must match
     * AlgorithmOids.kdfOid, sets tagVersion to 12), then key data and
     * iteration count.
     *
     * @return the number of bytes consumed from {@code pos}
     */
    public int parseKdf(byte[] data, int pos) throws CryptoException {
        int startPos = pos;
        TlvHeader kdfSeq = tlvParser.readSequence(data, pos);
        pos += kdfSeq.headerLength;
        TlvHeader kdfNameOid = tlvParser.readOid(data, pos);
        byte[] kdfName = kdfNameOid.value;
        pos += kdfNameOid.headerLength;
        if (tlvParser.matchTag(kdfName, 0, AlgorithmOids.kdfOid, 2, kdfName.length) == 0) {
            this.tagVersion = 12;
            return (pos + parseKeyData(data, pos)) - startPos;
        }
        throw new CryptoException(
                BigIntArithmetic.decode(""));
    }

    /**
     * Parses the cipher section: SEQUENCE header, cipher OID (sets keyMode to
     * 4 or 15), then the OCTET STRING stored as cipherParams.
     *
     * @return the number of bytes consumed from {@code pos}
     */
    public int parseCipherHeader(byte[] data, int pos) throws CryptoException {
        int startPos = pos;
        TlvHeader cipherAlgSeq = tlvParser.readSequence(data, pos);
        pos += cipherAlgSeq.headerLength;
        TlvHeader cipherNameOid = tlvParser.readOid(data, pos);
        byte[] cipherNameValue = cipherNameOid.value;
        pos += cipherNameOid.headerLength;
        if (tlvParser.matchTag(cipherNameValue, 0, AlgorithmOids.altCipherOid, 2, cipherNameValue.length) == 0) {
            this.keyMode = 4;
        } else {
            if (tlvParser.matchTag(cipherNameValue, 0, AlgorithmOids.defaultCipherOid, 2, cipherNameValue.length) == 0) {
                this.keyMode = 15;
            } else {
                throw new CryptoException(
                        StringDecoder.decode(""));
            }
        }
        TlvHeader cipherField = tlvParser.readOctetString(data, pos);
        cipherParams = cipherField.value;
        pos += cipherField.headerLength;
        return pos - startPos;
    }

    /**
     * Decodes the envelope and decrypts its payload into a CertificateData.
     *
     * @param data   raw encoded envelope data
     * @param certUserId  the password for decryption
     * @return the decoded CertificateData, or null on failure
     */
    public CertificateData decodeEnvelope(byte[] data, byte[] certUserId) throws CryptoException {
        int pos = 0;
        TlvHeader outerHeader = tlvParser.readSequence(data, 0);
        pos += outerHeader.headerLength;
        pos += parseCipherAlgorithm(data, pos);
        byte[] plaintext = decryptBody(data, pos, certUserId);
        if (plaintext == null) {
            DebugLog.logError(
                    StringDecoder.decode(""),
                    BigIntArithmetic.decode(""));
            return null;
        }
        CertificateData info = new CertificateData(plaintext);
        if (info == null) {
            DebugLog.logError(
                    StringDecoder.decode(""),
                    BigIntArithmetic.decode(""));
        }
        return info;
    }
}
