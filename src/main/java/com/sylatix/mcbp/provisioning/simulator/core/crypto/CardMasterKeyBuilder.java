/*
 * Derives a two-half card master key from an issuer master key, a PAN and a PAN sequence number,
 * each set as a hex string through chained setters before build is called. build right-aligns the
 * PAN plus sequence number into 8 bytes, passes them and their bitwise complement through des3
 * with the issuer key, forces odd parity on both results and returns them joined as uppercase hex.
 */
package com.sylatix.mcbp.provisioning.simulator.core.crypto;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.binary.Hex;

public class CardMasterKeyBuilder {

    public static final String DEFAULT_PAN = "";
    public static final String DEFAULT_PAN_SEQUENCE_NUMBER = "01";
    public static final String DEFAULT_ISSUER_IDN_MASTER_KEY = "947809CA2AFCEB13E5D6840790C186D7";

    /**
     * Hexadecimal encoded PAN.
     */
    private String pan = DEFAULT_PAN;

    /**
     * Hexadecimal encoded PAN sequence number.
     */
    private String panSequenceNumber = DEFAULT_PAN_SEQUENCE_NUMBER;

    /**
     * Hexadecimal encoded issuer master key.
     */
    private String issuerMasterKey = DEFAULT_ISSUER_IDN_MASTER_KEY;

    public CardMasterKeyBuilder() {
        /* Left blank. */
    }

    public CardMasterKeyBuilder forPan(final String pan) {
        this.pan = pan;
        return this;
    }

    public CardMasterKeyBuilder withPanSequenceNumber(final String panSequenceNumber) {
        this.panSequenceNumber = panSequenceNumber;
        return this;
    }

    public CardMasterKeyBuilder usingIssuerMasterKey(final String issuerMasterKey) {
        this.issuerMasterKey = issuerMasterKey;
        return this;
    }

    public String build() {
        final CryptoService cryptoService = CryptoServiceFactory.getDefaultCryptoService();

        // Left-pad PAN and sequence number with zeros and keep the rightmost 16 digits
        final String sourceData = "0000000000000000" + this.pan + this.panSequenceNumber;
        // For example, PAN 1234567890123456 with sequence 01 gives 3456789012345601; shorter input
        // keeps leading zeros from the pad.
        final String encodedMac = sourceData.substring(sourceData.length() - 16);

        byte[] key;
        byte[] plain;

        try {
            // Odd-length or non-hex input raises DecoderException, which is rethrown unchecked
            // with only its message.
            key = Hex.decodeHex(this.issuerMasterKey.toCharArray());
            plain = Hex.decodeHex(encodedMac.toCharArray());
        } catch (final DecoderException e1) {
            throw new RuntimeException(e1.getMessage());
        }

        byte[] left;
        byte[] right;

        try {
            left = cryptoService.des3(plain, key, true);
        } catch (CryptoException e) {
            throw new RuntimeException(e.getMessage());
        }

        final int length = plain.length;
        final byte[] cmk = new byte[length];

        // Complementing every bit gives the second block, so the right half is computed from
        // different input than the left.
        for (int i = 0; i < length; i++) {
            cmk[i] = (byte) ~plain[i];
        }

        try {
            right = cryptoService.des3(cmk, key, true);
        } catch (CryptoException e) {
            throw new RuntimeException(e.getMessage());
        }

        parityBit(left);
        parityBit(right);

        return new String(Hex.encodeHex(left)).concat(new String(Hex.encodeHex(right))).toUpperCase();
    }

    /**
     * Gives each byte odd parity: if its set-bit count is even, the lowest bit is flipped, so 0x03
     * (two bits) becomes 0x02 and 0x00 becomes 0x01.
     */
    private void parityBit(final byte[] key) {

        for (int i = 0; i < key.length; i++) {
            int cont = 0;
            for (int j = 0; j < 8; j++) {
                if ((1 << j & key[i]) != 0) {
                    cont++;
                }
            }

            if (cont % 2 == 0) {
                key[i] ^= (0x1);
            }
        }
    }
}
