/*
 * Builds the hex-encoded record contents for short file 2 of a card profile: record 1 holds the
 * cardholder data, record 2 the issuer public key material signed by the CA key, and record 3 the
 * ICC public key material signed by the issuer key. Setters are chained and only store values, and
 * all encoding and signing happens in build(recordNumber). Records 2 and 3 read the certificates
 * set through the with…Certificate methods. The ICC certificate hash covers the whole record 1
 * value and the AIP, so every setter must be called before building record 3.
 */
package com.sylatix.mcbp.provisioning.simulator.core.profile;

import com.sylatix.mcbp.provisioning.simulator.core.crypto.CertificateWrapper;
import com.sylatix.mcbp.provisioning.simulator.core.utils.Tlv;
import com.sylatix.mcbp.provisioning.simulator.core.utils.Utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.binary.Hex;

class Sfi2Builder {

    private String mPan = "";
    private String mApplicationExpiryDate = "201231";
    private String mIssuerCountryCode = "0380";
    private String mPanSequenceNumber = "01";
    private String mApplicationUsageControl = "9F0702FF00";
    private String mApplicationCurrencyCode = "0978";
    private String mAip = "1B80";
    private String mCvmList = "8E0A00000000000000001F03";
    private String mDiscretionaryData = "0000000000000";
    private String mServiceCode = "226";
    private CertificateWrapper mCaCert;
    private CertificateWrapper mIssuerCert;
    private String mCertificationAuthorithyPublicKeyIndex;
    private String mIssuerCertificateExpiryDate;
    private CertificateWrapper mIccCert;
    private String mIccCertificateExpiryDate;
    private boolean mExendedRecordSet = false;


    /**
     * Decodes the hex input to bytes, hashes them with SHA-1 and returns the digest as 40
     * lowercase hex characters. It returns null if the input is not valid hex (for example an odd
     * length) or if SHA-1 is unavailable.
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


    public Sfi2Builder withIssuerCertificate(CertificateWrapper issuerCert) {
        mIssuerCert = issuerCert;
        return this;
    }

    /**
     * Also caches the CA key index that record 2 writes under tag 8F. caCert must not be null,
     * because getIndex() is called at once.
     */
    public Sfi2Builder withCaCertificate(CertificateWrapper caCert) {
        mCaCert = caCert;
        mCertificationAuthorithyPublicKeyIndex = caCert.getIndex();
        return this;
    }

    /**
     * Replaces both the AIP and the complete CVM list TLV. The AIP is hashed into the ICC
     * certificate, so this must come before build(3).
     */
    public Sfi2Builder usingOnlinePin() {
        mAip = "1980";
        mCvmList = "8E0C000000000000000042031F03";
        return this;
    }

    public Sfi2Builder withIccCertificate(CertificateWrapper iccCert) {
        mIccCert = iccCert;
        return this;
    }


    public Sfi2Builder withPan(String pan) {

        mPan = pan;
        return this;
    }


    /**
     * Expects a date starting YYMM and swaps the first two pairs into MMYY for both certificates,
     * e.g. "251130" gives "1125". The two certificate expiry fields have no default, so this must
     * be called before build(2) or build(3).
     */
    public Sfi2Builder withExpiryDate(String expiryDate) {

        mApplicationExpiryDate = expiryDate;
        mIssuerCertificateExpiryDate = mIccCertificateExpiryDate = mApplicationExpiryDate.substring(2, 4) + mApplicationExpiryDate.substring(0, 2); // MMYY
        return this;
    }

    /**
     * A three-digit code is left-padded to four, e.g. "380" becomes "0380". Any other length is
     * stored unchanged.
     */
    public Sfi2Builder withCountryCode(String code) {
        mIssuerCountryCode = (code.length() == 3) ? "0" + code : code;
        return this;

    }

    public Sfi2Builder withPanSequenceNumber(String panSequenceNumber) {

        mPanSequenceNumber = panSequenceNumber;
        return this;
    }

    /**
     * Builds a complete 9F07 TLV, matching the default, which is already stored in TLV form and
     * appended to record 1 verbatim.
     */
    public Sfi2Builder withCashBack() {
        mApplicationUsageControl = Tlv.create("9F07", "FFC0");
        return this;
    }

    public Sfi2Builder withCurrencyCode(String currencyCode) {

        mApplicationCurrencyCode = (currencyCode.length() == 3) ? "0" + currencyCode : currencyCode;
        return this;

    }

    public Sfi2Builder withDiscretionaryData(String data) {
        mDiscretionaryData = data;
        return this;
    }

    public Sfi2Builder withServiceCode(String code) {
        mServiceCode = code;
        return this;

    }


    /**
     * Each record is wrapped in a tag-70 template. Record 1 needs only a PAN. Record 2 needs the
     * CA and issuer certificates, and record 3 needs the issuer and ICC certificates. Any number
     * other than 1 to 3 throws IllegalArgumentException.
     */
    public String build(int recordNumber) {

        String record;

        switch (recordNumber) {

            case 1:
                record = Tlv.create("70", buildRecord1Value());
                break;

            case 2:
                // The order is the CA index, the issuer exponent, the remainder (a TLV, or the
                // bare "9200"), then the signed certificate under tag 90.
                record = Tlv.create("70", Tlv.create("8F", mCertificationAuthorithyPublicKeyIndex)
                        + Tlv.create("9F32", mIssuerCert.getPublicKeyExponent())
                        + buildIssuerPublicKeyReminder()
                        + buildIssuerPublicKeyCertificate());
                break;

            case 3:
                // The remainder comes back as raw hex, or as "" when the whole ICC modulus fits
                // inside the certificate.
                String iccPublicKeyReminder = buildIccPublicKeyReminder();

                // The 9F48 tag is left out entirely rather than emitted with an empty value.
                if (!iccPublicKeyReminder.equals("")) {
                    iccPublicKeyReminder = Tlv.create("9F48", iccPublicKeyReminder);
                }

                record = Tlv.create("70", Tlv.create("9F47", mIccCert.getPublicKeyExponent())
                        + iccPublicKeyReminder
                        + buildIccPublicKeyCertificate());
                break;

            case 4:
                if (!mExendedRecordSet) {
                    throw new IllegalArgumentException("Record not supported: " + recordNumber);
                }

                throw new RuntimeException("not implemented yet");

            case 5:
                if (!mExendedRecordSet) {
                    throw new IllegalArgumentException("Record not supported: " + recordNumber);
                }

                throw new RuntimeException("not implemented yet");

            default:
                throw new IllegalArgumentException("Record not supported: " + recordNumber);

        }

        return record;
    }

    private String buildTrack2EquivalentData() {
        return Tlv.create("57", Utils.buildTrack2EquivalentData(mPan, mApplicationExpiryDate, mServiceCode, mDiscretionaryData));

    }

    /**
     * Returns the tail of the issuer modulus that does not fit into a certificate sized to the CA
     * key. For example, with a 248-byte CA key and a 248-byte issuer key, 212 bytes fit, and hex
     * characters 424 to 496 (36 bytes) are returned under tag 92.
     */
    private String buildIssuerPublicKeyReminder() {
        int publicKeyLengthCa = mCaCert.getPublicKeyLengthBytes();
        int publicKeyLengthIssuer = mIssuerCert.getPublicKeyLengthBytes();

        StringBuilder builder = new StringBuilder();
        int capacity = 36;

        // does Issuer pub key fit entirely in CA Pub key cert ?
        if (publicKeyLengthIssuer <= (publicKeyLengthCa - capacity)) {
            // tag 9200
            builder.append("9200");

            // When the modulus fits, the value is just "9200", an empty tag 92, and the 'B'
            // padding stays in the certificate. It is returned without a further TLV wrapper.

            // in this case no need to place the padded data in a Tlv
            return builder.toString();
        }


        // The byte count is doubled because the modulus is a hex string with two characters per
        // byte.
        int expectedOffsetExp = ((publicKeyLengthCa - capacity) * 2);
        int actualLength = mIssuerCert.getPublicKeyModulus().length();

        // place the bytes that do not fit in the certificate
        builder.append(mIssuerCert.getPublicKeyModulus().substring(expectedOffsetExp, actualLength));

        return Tlv.create("92", builder.toString());

    }


    /**
     * The hash covers the full issuer modulus, any 'B' padding and the exponent. The signed body holds only the first
     * (CA length − 36) bytes, and buildIssuerPublicKeyReminder carries the rest.
     */
    private String buildIssuerPublicKeyCertificate() {
        // format + pan + expiry date + serial number + hash ID + algo ID + pub key len + exp len + pub key + Hash + bx

        String format = "02";
        // Only the first six PAN digits go into the issuer certificate. The PAN must therefore
        // have at least six characters, and the default "" would throw
        // StringIndexOutOfBoundsException.
        String panPart = mPan.substring(0, 6);
        String padding = "FF";
        String expiryDate = mIssuerCertificateExpiryDate;
        String serialNumber = mIssuerCert.getCertificateSerialNumber();

        String hashId = "01";
        String algoId = "01";

        // The byte length in lowercase hex without padding, e.g. 176 gives "b0".
        String modulusLength = Integer.toHexString(mIssuerCert.getPublicKeyLengthBytes());
        String exponentLength = mIssuerCert.getPublicKeyExponentLength();
        String certificateData = format + panPart + padding + expiryDate + serialNumber + hashId + algoId + modulusLength + exponentLength;
        String header = "6A";
        String trailer = "BC";

        String publicKey = mIssuerCert.getPublicKeyModulus();
        int capacity = 36;
        // The same split point that buildIssuerPublicKeyReminder uses, so the certificate part and
        // the remainder join back into the full modulus.
        int expectedOffsetExp = ((mCaCert.getPublicKeyLengthBytes() - capacity) * 2);
        StringBuilder concatenatedPublicKey = new StringBuilder();

        // does Issuer pub key fit entirely in CA Pub key cert ?
        if ((mCaCert.getPublicKeyLengthBytes() - capacity) > mIssuerCert.getPublicKeyLengthBytes()) {
            // trail padding with B
            concatenatedPublicKey.append(publicKey);
            // Pads the short modulus up to the field width. For example, a 176-byte CA key and a
            // 128-byte issuer key give 280 hex characters: the 256-character modulus plus 24 'B's.
            int tlvValueLength = ((mCaCert.getPublicKeyLengthBytes() - capacity) * 2);

            while (concatenatedPublicKey.length() < tlvValueLength) {
                concatenatedPublicKey.append("B");
            }
        } else {
            // This branch is also taken when the key fits exactly (issuer length equal to CA
            // length minus 36). In that case it takes the whole modulus, and the remainder method
            // returns "9200".
            concatenatedPublicKey.append(publicKey.substring(0, expectedOffsetExp));
        }

        // Math.min keeps the substring in range when the modulus is shorter than the split point,
        // so the padded case adds "" here.
        String hashedData = certificateData + concatenatedPublicKey
                + publicKey.substring(Math.min(expectedOffsetExp, publicKey.length()))
                + mIssuerCert.getPublicKeyExponent();

        String hash = sha1(hashedData);

        // The 6A header and BC trailer frame the body. The result is signed with the CA key and
        // placed under tag 90.
        String certificateValue = header + certificateData + concatenatedPublicKey + hash + trailer;
        return Tlv.create("90", mCaCert.sign(certificateValue));

    }


    /**
     * Builds the ICC certificate signed with the issuer key. The same split rule applies, with 42
     * bytes of overhead against the issuer key length. Unlike the issuer certificate, the hash
     * also covers the record 1 value and the AIP.
     */
    private String buildIccPublicKeyCertificate() {
        // format + pan + expiry date + serial number + hash ID + algo ID + pub key len + exp len + pub key + Hash + bx

        String format = "04";
        // The full PAN is right-padded with 'F' to 20 hex characters. A PAN that is already longer
        // is left as it is.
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

        // This is recomputed from the current fields, so any later setter call that changes record
        // 1 invalidates a record 3 that was already built.
        String record = buildRecord1Value();

        int capacity = 42;
        int expectedOffsetExp = ((mIssuerCert.getPublicKeyLengthBytes() - capacity) * 2);
        StringBuilder concatenatedPublicKey = new StringBuilder();

        // does ICC pub key fit entirely in Issuer pub key cert ?
        if ((mIssuerCert.getPublicKeyLengthBytes() - capacity) > mIccCert.getPublicKeyLengthBytes()) {
            // trail padding with B
            concatenatedPublicKey.append(publicKey);
            // For example, with a 176-byte issuer key and a 128-byte ICC key, the field is 268 hex
            // characters: 256 of modulus plus 12 'B's.
            int tlvValueLength = ((mIssuerCert.getPublicKeyLengthBytes() - capacity) * 2);

            while (concatenatedPublicKey.length() < tlvValueLength) {
                concatenatedPublicKey.append("B");
            }
        } else {
            // On an exact fit this takes the whole modulus, and buildIccPublicKeyReminder returns
            // "".
            concatenatedPublicKey.append(publicKey.substring(0, expectedOffsetExp));
        }

        // This string is both the start of the hash input and the certificate body that gets
        // signed, so the two must stay identical.
        String hashedData = format + panPart.toString() + expiryDate + serialNumber + hashId + algoId + modulusLengthAsString + exponentLength + concatenatedPublicKey;

        String header = "6A";

        String remainder = buildIccPublicKeyReminder();
        String exponent = mIccCert.getPublicKeyExponent();
        String aip = mAip;

        // The hash input order is body, modulus remainder, exponent, record 1 value, then AIP.
        String hash = sha1(hashedData + remainder + exponent + record + aip);
        String trailer = "BC";


        // The BC trailer follows the hash directly. The whole block is signed with the issuer key
        // and placed under tag 9F46.
        String iccPublicKeyCert = header + hashedData + hash + trailer;

        return Tlv.create("9F46", mIssuerCert.sign(iccPublicKeyCert));

    }

    /**
     * Returns the raw hex of the ICC modulus bytes past the split point, or "" if the modulus
     * fits. For example, with 128-byte issuer and ICC keys, 86 bytes fit, and characters 172 to
     * 256 (84 hex characters) are returned.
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

    /**
     * Concatenates the record 1 TLVs in a fixed order. Only the fields that have setters go
     * through Tlv.create here.
     */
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
        dol += "148D0C910A95059F37049F4C088A02";

        // The DOL constants, the CVM list and the usage control are already encoded TLVs and are
        // appended verbatim.
        recordBuilder.append(dol);
        recordBuilder.append(mCvmList);
        recordBuilder.append(mApplicationUsageControl);
        recordBuilder.append("9F080200029F0D0500600000009F0E0500000000009F0F050060000000");
        recordBuilder.append(Tlv.create("9F42", mApplicationCurrencyCode));
        recordBuilder.append("9F4A0182");
        // Track 2 equivalent data comes last and uses the same PAN, expiry, service code and
        // discretionary data as the fields above.
        recordBuilder.append(buildTrack2EquivalentData());

        return recordBuilder.toString();

    }


}
