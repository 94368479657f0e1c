/*
 * Builds the hex-encoded records for short file 4: record 1 with the cardholder data, and record 2
 * with the ICC public key material signed by the issuer key. The setters only store values, and
 * build(recordNumber) does all the encoding, reusing the record 1 value and the AIP inside the ICC
 * certificate hash. The CVM list is fixed in record 1, and the AIP can be set directly instead.
 */
package com.sylatix.mcbp.provisioning.simulator.core.profile;

import com.sylatix.mcbp.provisioning.simulator.core.crypto.CertificateWrapper;
import com.sylatix.mcbp.provisioning.simulator.core.utils.Tlv;
import com.sylatix.mcbp.provisioning.simulator.core.utils.Utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.binary.Hex;

class Sfi4Builder {
    private String mServiceCode = "226";
    private String mPan = "";
    private String mApplicationExpiryDate = "201231";
    private String mIssuerCountryCode = "0380";
    private String mPanSequenceNumber = "01";
    private String mApplicationUsageControl = "9F0702FF00";
    private String mApplicationCurrencyCode = "0978";
    /**
     * This is only used in the ICC certificate hash, and record 1 itself carries no AIP.
     */
    private String mAip = "1980";
    private String mDiscretionaryData = "0000000000000";
    private CertificateWrapper mCaCert;
    private CertificateWrapper mIssuerCert;
    private String mCertificationAuthorithyPublicKeyIndex;
    /**
     * This is derived at construction from the default date declared above, giving "1220" in MMYY
     * form, so build(2) works even without withExpiryDate.
     */
    private String mIssuerCertificateExpiryDate = mApplicationExpiryDate.substring(2, 4) + mApplicationExpiryDate.substring(0, 2); // MMYY
    private CertificateWrapper mIccCert;
    private String mIccCertificateExpiryDate = mIssuerCertificateExpiryDate;


    /**
     * Behaves the same as the helper in Sfi2Builder: it returns the lowercase hex SHA-1 of the hex
     * input, or null on invalid hex.
     */
    private static String sha1(String data) {

        MessageDigest sha1;

        byte[] buffer;
        try {
            buffer = Hex.decodeHex(data.toCharArray());
        } catch (DecoderException e) {
            e.printStackTrace();
            return null;
        }

        try {
            sha1 = MessageDigest.getInstance("SHA-1");
            sha1.update(buffer);
            return new String(Hex.encodeHex(sha1.digest()));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;

    }


    public Sfi4Builder withIssuerCertificate(CertificateWrapper issuerCert) {
        mIssuerCert = issuerCert;
        return this;
    }

    /**
     * caCert must not be null. The stored CA certificate and index are not read by either record
     * built here.
     */
    public Sfi4Builder withCaCertificate(CertificateWrapper caCert) {
        mCaCert = caCert;
        mCertificationAuthorithyPublicKeyIndex = caCert.getIndex();
        return this;
    }


    public Sfi4Builder withIccCertificate(CertificateWrapper iccCert) {
        mIccCert = iccCert;
        return this;
    }


    public Sfi4Builder withPan(String pan) {

        mPan = pan;
        return this;
    }


    /**
     * Swaps YYMM into MMYY and overwrites both certificate dates, e.g. "271031" gives "1027".
     */
    public Sfi4Builder withExpiryDate(String expiryDate) {

        mApplicationExpiryDate = expiryDate;
        mIssuerCertificateExpiryDate = mIccCertificateExpiryDate = mApplicationExpiryDate.substring(2, 4) + mApplicationExpiryDate.substring(0, 2); // MMYY
        return this;
    }

    public Sfi4Builder withCountryCode(String code) {
        mIssuerCountryCode = (code.length() == 3) ? "0" + code : code;
        return this;

    }

    public Sfi4Builder withPanSequenceNumber(String panSequenceNumber) {

        mPanSequenceNumber = panSequenceNumber;
        return this;
    }

    public Sfi4Builder withCashBack() {
        mApplicationUsageControl = Tlv.create("9F07", "FFC0");
        return this;
    }

    public Sfi4Builder withCurrencyCode(String currencyCode) {

        mApplicationCurrencyCode = (currencyCode.length() == 3) ? "0" + currencyCode : currencyCode;
        return this;

    }

    /**
     * The value goes into the ICC certificate hash, so it must be set before build(2).
     */
    public Sfi4Builder withAip(String aip) {

        mAip = aip;
        return this;

    }

    public Sfi4Builder withDiscretionaryData(String data) {
        mDiscretionaryData = data;
        return this;
    }

    public Sfi4Builder withServiceCode(String code) {
        mServiceCode = code;
        return this;

    }


    /**
     * Only records 1 and 2 are built. Any other number leaves record as null, and null is returned
     * without an exception.
     */
    public String build(int recordNumber) {

        String record = null;

        switch (recordNumber) {

            case 1:
                record = Tlv.create("70", buildRecord1Value());
                break;

            case 2:
                // The 9F48 TLV is added only when part of the ICC modulus does not fit in the
                // certificate.
                String iccPublicKeyReminder = buildIccPublicKeyReminder();

                if (!iccPublicKeyReminder.equals("")) {
                    iccPublicKeyReminder = Tlv.create("9F48", iccPublicKeyReminder);
                }

                record = Tlv.create("70", Tlv.create("9F47", mIccCert.getPublicKeyExponent())
                        + iccPublicKeyReminder
                        + buildIccPublicKeyCertificate());
                break;

        }

        return record;
    }

    private String buildTrack2EquivalentData() {
        return Tlv.create("57", Utils.buildTrack2EquivalentData(mPan, mApplicationExpiryDate, mServiceCode, mDiscretionaryData));

    }




    private String buildIccPublicKeyCertificate() {
        // format + pan + expiry date + serial number + hash ID + algo ID + pub key len + exp len + pub key + Hash + bx

        String format = "04";
        StringBuilder panPart = new StringBuilder(mPan);

        while (panPart.length() < 20) {
            panPart.append("F");
        }

        String expiryDate = mIccCertificateExpiryDate;
        String serialNumber = mIccCert.getCertificateSerialNumber();

        String hashId = "01";
        String algoId = "01";

        String modulusLengthAsString = Integer.toHexString(mIccCert.getPublicKeyLengthBytes());
        String exponentLength = mIccCert.getPublicKeyExponentLength();
        String publicKey = mIccCert.getPublicKeyModulus();

        // The hash covers this record 1 value, so record 2 must be built after every setter that
        // affects record 1.
        String record = buildRecord1Value();

        int capacity = 42;
        // This is the hex-character offset where the part of the ICC modulus that fits ends:
        // (issuer bytes − 42) × 2.
        int expectedOffsetExp = ((mIssuerCert.getPublicKeyLengthBytes() - capacity) * 2);
        StringBuilder concatenatedPublicKey = new StringBuilder();

        // does ICC pub key fit entirely in Issuer pub key cert ?
        if ((mIssuerCert.getPublicKeyLengthBytes() - capacity) > mIccCert.getPublicKeyLengthBytes()) {
            // trail padding with B
            concatenatedPublicKey.append(publicKey);
            // For example, a 144-byte issuer key leaves 102 bytes, so a 96-byte ICC modulus (192
            // hex characters) gets 12 'B's to reach 204.
            int tlvValueLength = ((mIssuerCert.getPublicKeyLengthBytes() - capacity) * 2);

            while (concatenatedPublicKey.length() < tlvValueLength) {
                concatenatedPublicKey.append("B");
            }
        } else {
            concatenatedPublicKey.append(publicKey.substring(0, expectedOffsetExp));
        }

        String hashedData = format + panPart.toString() + expiryDate + serialNumber + hashId + algoId + modulusLengthAsString + exponentLength + concatenatedPublicKey;

        String header = "6A";

        String remainder = buildIccPublicKeyReminder();
        String exponent = mIccCert.getPublicKeyExponent();
        String aip = mAip;

        // The hash input order is body, remainder, exponent, record 1 value, then AIP, and it must
        // match the order the card side verifies.
        String hash = sha1(hashedData + remainder + exponent + record + aip);
        String trailer = "BC";


        String iccPublicKeyCert = header + hashedData + hash + trailer;

        return Tlv.create("9F46", mIssuerCert.sign(iccPublicKeyCert));

    }


    /**
     * For example, with a 128-byte issuer key and a 144-byte ICC key, 86 bytes fit, and hex
     * characters 172 to 288 are returned as the remainder.
     */
    private String buildIccPublicKeyReminder() {

        int pubKeyLenBytesIssuer = mIssuerCert.getPublicKeyLengthBytes();
        int pubKeyLenBytesIcc = mIccCert.getPublicKeyLengthBytes();

        StringBuilder retvBuilder = new StringBuilder();

        int capacity = 42;
        int expectedOffsetExp = ((pubKeyLenBytesIssuer - capacity) * 2);

        // does ICC pub key fit entirely in Issuer pub key cert ?
        if (pubKeyLenBytesIcc <= (pubKeyLenBytesIssuer - capacity)) {
            // no reminder, all key fits in cert
            return "";
        }

        int actualLength = mIccCert.getPublicKeyModulus().length();

        retvBuilder.append(mIccCert.getPublicKeyModulus().substring(expectedOffsetExp, actualLength));
        return retvBuilder.toString();

    }

    private String buildRecord1Value() {
        StringBuilder recordBuilder = new StringBuilder();

        // 5A
        recordBuilder.append(Tlv.create("5A", Utils.padPan(mPan)));
        // 5F24
        recordBuilder.append(Tlv.create("5F24", mApplicationExpiryDate));
        // 5F25
        recordBuilder.append("5F2503491231");
        // 5F28
        recordBuilder.append(Tlv.create("5F28", mIssuerCountryCode));
        //5F34
        recordBuilder.append(Tlv.create("5F34", mPanSequenceNumber));

        String dol = "8C249F02069F030695055F2A029A039C019F37049F35019F34039F15029F7E019F33039F4E";
        // The CVM list is part of this constant, so it cannot be changed through any setter of
        // this builder.
        dol += "148D0C910A95059F37049F4C088A028E0C000000000000000002031F03";

        recordBuilder.append(dol);
        recordBuilder.append(mApplicationUsageControl);
        recordBuilder.append("9F080200029F0D0500600000009F0E0500000000009F0F050060000000");
        recordBuilder.append(Tlv.create("9F42", mApplicationCurrencyCode));
        recordBuilder.append("9F4A0182");
        recordBuilder.append(buildTrack2EquivalentData());

        return recordBuilder.toString();

    }


}
