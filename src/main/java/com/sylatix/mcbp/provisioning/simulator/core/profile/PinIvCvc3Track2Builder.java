package com.sylatix.mcbp.provisioning.simulator.core.profile;

import com.sylatix.mcbp.provisioning.simulator.core.crypto.CardMasterKeyBuilder;
import com.sylatix.mcbp.provisioning.simulator.core.crypto.CryptoException;
import com.sylatix.mcbp.provisioning.simulator.core.crypto.CryptoService;
import com.sylatix.mcbp.provisioning.simulator.core.crypto.CryptoServiceFactory;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.binary.Hex;

/**
 * Computes the PIN IV CVC3 (Track2) from an input PAN.
 *
 */
class PinIvCvc3Track2Builder {
    // Defaults user PAN
    private String mPan = Parameters.DEFAULT_PAN;

    // Defaults user PAN sequence number
    private String mPanSequenceNumber = Parameters.DEFAULT_PAN_SEQUENCE_NUMBER;

    // Defaults application expiry date
    private String mApplicationExpiryDate = Parameters.DEFAULT_APPLICATION_EXPIRY_DATE;

    // Default issuer master key
    private String mIssuerMasterKey = Parameters.DEFAULT_ISSUER_CONTACTLESS_MASTER_KEY;

    // Track2 data
    private String mTrack2Data = null;

    /**
     * Configures the user PAN (defaults to {@link Parameters#DEFAULT_PAN} if not configured).
     *
     * @param pan The PAN to use for the tag.
     * @return This {@link PinIvCvc3Track2Builder} instance.
     */
    public PinIvCvc3Track2Builder withPan(String pan) {
        // The PAN also feeds the card master key derivation, even when track 2 data is supplied
        // directly.
        mPan = pan;
        return this;
    }

    /**
     * Configures the application expiry date (defaults to {@link Parameters#DEFAULT_APPLICATION_EXPIRY_DATE} if not configured).
     *
     * @param applicationExpiryDate The application expiry date to use for the tag.
     * @return This {@link PinIvCvc3Track2Builder} instance.
     */
    public PinIvCvc3Track2Builder withApplicationExpiryDate(String applicationExpiryDate) {
        // Only used when no track 2 data is set before the first build.
        mApplicationExpiryDate = applicationExpiryDate;
        return this;
    }

    /**
     * Configures the PAN sequence number (defaults to {@link Parameters#DEFAULT_PAN_SEQUENCE_NUMBER} if not configured).
     *
     * @param panSequenceNumber The PAN sequence number to use for the tag.
     * @return This {@link PinIvCvc3Track2Builder} instance.
     */
    public PinIvCvc3Track2Builder withPanSequenceNumber(String panSequenceNumber) {
        // Only used for key derivation; the generated track 2 data does not include it.
        mPanSequenceNumber = panSequenceNumber;
        return this;
    }

    /**
     * Configures the PAN Track2 data.
     *
     * @param track2Data The Track2 data to use as source for this PIN IV CVC3 (Track2).
     * @return This {@link PinIvCvc3Track2Builder} instance.
     */
    public PinIvCvc3Track2Builder withTrack2Data(String track2Data) {
        // Must be hex. When set, the PAN and expiry date are not used to build track 2, but the
        // PAN still derives the key.
        mTrack2Data = track2Data;
        return this;
    }

    /**
     * Configures the issuer master key (defaults to {@link Parameters#DEFAULT_ISSUER_CONTACTLESS_MASTER_KEY} if not configured).
     *
     * @param issuerMasterKey The issuer master key to use to derive the card master key.
     * @return This {@link PinIvCvc3Track2Builder} instance.
     */
    public PinIvCvc3Track2Builder withIssuerMasterKey(String issuerMasterKey) {
        mIssuerMasterKey = issuerMasterKey;
        return this;
    }

    /**
     * Builds the PIN IV CVC3 (Track2) for the loaded PAN, application expiry date, and PAN sequence number.
     *
     * @return The Hex encoded PIN IV CVC3 (Track2).
     */
    public String build() {
        // The generated track 2 is kept in mTrack2Data. Later withPan or withApplicationExpiryDate
        // calls change the key but not the track 2 that later builds use.
        if (null == mTrack2Data) {
            Track2DataBuilder track2DataBuilder = new Track2DataBuilder();
            track2DataBuilder.withPan(mPan).withApplicationExpiryDate(mApplicationExpiryDate);
            mTrack2Data = track2DataBuilder.build();
        }

        CryptoService cryptoService = CryptoServiceFactory.getDefaultCryptoService();
        String cardMasterKey = calculateCardDerivedMasterKey();

        byte[] cryptogram;
        try {
            // Odd-length or non-hex input fails here and is rethrown as an unchecked exception
            // that keeps only the message.
            cryptogram = cryptoService.mac(Hex.decodeHex(mTrack2Data.toCharArray()), Hex.decodeHex(cardMasterKey.toCharArray()));
        } catch (CryptoException | DecoderException e) {
            throw new RuntimeException(e.getMessage());
        }

        // Needs a MAC of at least two bytes and always yields two bytes. Example: last bytes 0x12
        // 0x34 give 0x12^0x95=0x87 and 0x34^0x59=0x6D, so the result is "876D".
        byte[] pinIvCvc3Track2 = { (byte) (cryptogram[cryptogram.length - 2] ^ 0x95), (byte) (cryptogram[cryptogram.length - 1] ^ 0x59) };
        // Hex.encodeHex gives lowercase digits, so the result is upper-cased.
        return new String(Hex.encodeHex(pinIvCvc3Track2)).toUpperCase();
    }

    /**
     * Calculates the Card Master key derived from the current PAN, PAN sequence number and Issuer Master key.
     *
     * @return The card master key derived from the current PAN, PAN sequence number and Issuer Master key.
     */
    private String calculateCardDerivedMasterKey() {
        CardMasterKeyBuilder cardMasterKeyBuilder = new CardMasterKeyBuilder();
        // Derived from mPan, not from the digits inside mTrack2Data.
        cardMasterKeyBuilder.forPan(mPan).withPanSequenceNumber(mPanSequenceNumber).usingIssuerMasterKey(mIssuerMasterKey);
        return cardMasterKeyBuilder.build();
    }
}
