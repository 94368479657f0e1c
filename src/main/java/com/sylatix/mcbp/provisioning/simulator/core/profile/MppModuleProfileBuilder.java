/*
 * Assembles the MppLiteModule of a card profile: card risk management data, contactless payment
 * data and, optionally, remote payment data. Setters store values here and also pass them to the
 * Sfi1, Sfi2, Sfi4 and Track 2 helper builders, so the helpers stay in step with the PAN, expiry
 * date and codes. build() then runs three private build methods that choose hex constants, records
 * and key components from the MChip, magstripe, US Maestro and remote payment flags. These steps
 * share state: buildRecords fills mPinIvCvc3Track2, which buildContactlessPaymentData reads only
 * after calling it.
 */
package com.sylatix.mcbp.provisioning.simulator.core.profile;

import com.sylatix.mcbp.provisioning.simulator.core.crypto.CertificateStore;
import com.sylatix.mcbp.provisioning.simulator.core.crypto.CertificateWrapper;
import com.sylatix.mcbp.provisioning.simulator.core.datamodels.cardprofile.AlternateContactlessPaymentData;
import com.sylatix.mcbp.provisioning.simulator.core.datamodels.cardprofile.CardRiskManagementData;
import com.sylatix.mcbp.provisioning.simulator.core.datamodels.cardprofile.ContactlessPaymentData;
import com.sylatix.mcbp.provisioning.simulator.core.datamodels.cardprofile.IccPrivateKeyCrtComponents;
import com.sylatix.mcbp.provisioning.simulator.core.datamodels.cardprofile.MppLiteModule;
import com.sylatix.mcbp.provisioning.simulator.core.datamodels.cardprofile.Record;
import com.sylatix.mcbp.provisioning.simulator.core.datamodels.cardprofile.RemotePaymentData;
import com.sylatix.mcbp.provisioning.simulator.core.utils.Tlv;

import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPrivateCrtKey;
import java.util.ArrayList;

import org.apache.commons.codec.binary.Hex;

class MppModuleProfileBuilder {

    /**
     * Empty by default. The constructor gives the helper builders the same empty PAN and the same
     * 201231 expiry, so they agree with these fields until withPan or withApplicationExpiryDate is
     * called.
     */
    private String mPan = "";
    private String mApplicationExpiryDate = "201231";
    private String mPanSequenceNumber = "01";
    /**
     * Null until withIccCertificate or withRandomIccKey is called. buildContactlessPaymentData
     * reads its CRT components whenever MChip or US Maestro is enabled, so one of those setters
     * must run first for such profiles.
     */
    private CertificateWrapper mIccCertificate;
    /**
     * Feature flags start false. Their setters only ever set them to true, and nothing resets
     * them.
     */
    private boolean mMagStripeSupported = false;
    private boolean mMchipSupported = false;
    private boolean mRemotePaymentSupported = false;
    private boolean mUsMaestroSupported = false;
    private String mCrmCountryCode = "0380";
    /**
     * Stays null until buildRecords computes it, which happens only when magstripe is supported.
     */
    private String mPinIvCvc3Track2 = null;
    /**
     * Hex-string defaults written as they stand into the profile; each one can be replaced through
     * its matching with* setter.
     */
    private String mAdditionalCheckTable = "000000000000000000000000000000000000";
    private String mContactlessCiacDecline = "010008";
    private String mContactlessCvrMaskAnd = "FFFFFFFFFFFF";
    private String mContactlessIssuerApplicationData = "0114000100000000000000000000000000FF";
    private String mContactlessCiacDeclineOnPpms = "4100";
    private String mAlternateContactlessCiacDecline = "010008";
    private String mAlternateContactlessCvrMaskAnd = "FAFFFFFFFFFF";
    private String mDsrpIssuerApplicationData = "0114000000000000000000000000000000FF";
    private String mDsrpCiacDecline = "010008";
    private String mDsrpCvrMaskAnd = "FF0000000000";
    private String mIssuerContactlessMasterKey = "9E88882F24198E6FC718F07D7B22584F";
    /**
     * Used only for the main payment FCI; withUsAipMaskingFunctionality swaps it. The alternate
     * FCI always uses Parameters.DEFAULT_PDOL.
     */
    private String mPdol = Parameters.DEFAULT_PDOL;
    private boolean mOnlinePin = false;
    /**
     * An empty string means no 5F50 element is added to the payment FCI.
     */
    private String mIssuerUrl = "";

    private Sfi1Builder mSfi1Builder;
    private Sfi2Builder mSfi2Builder;
    private Sfi4Builder mSfi4Builder;
    private Track2DataBuilder mTrack2DataBuilder;

    /**
     * Registers the certificate store instance before anything else. It then creates the four
     * helpers with the same empty PAN and 201231 expiry that the fields above hold.
     */
    public MppModuleProfileBuilder() {
        CertificateStore.setInstance();

        mSfi1Builder = new Sfi1Builder();
        mSfi1Builder.withPan("")
                .withExpiryDate("201231");

        mSfi2Builder = new Sfi2Builder();
        mSfi2Builder.withPan("")
                .withExpiryDate("201231");

        mSfi4Builder = new Sfi4Builder();
        mSfi4Builder.withPan("")
                .withExpiryDate("201231");

        mTrack2DataBuilder = new Track2DataBuilder();
        mTrack2DataBuilder.withPan("")
                .withApplicationExpiryDate("201231");
    }

    /**
     * Keeps the PAN for remote payment data and the PIN IV, and passes it to all four helpers.
     */
    public MppModuleProfileBuilder withPan(String pan) {
        mPan = pan;
        mSfi1Builder.withPan(pan);
        mSfi2Builder.withPan(pan);
        mSfi4Builder.withPan(pan);
        mTrack2DataBuilder.withPan(pan);

        return this;
    }

    public MppModuleProfileBuilder withApplicationExpiryDate(String applicationExpiryDate) {
        mApplicationExpiryDate = applicationExpiryDate;
        mSfi1Builder.withExpiryDate(applicationExpiryDate);
        mSfi2Builder.withExpiryDate(applicationExpiryDate);
        mSfi4Builder.withExpiryDate(applicationExpiryDate);
        mTrack2DataBuilder.withApplicationExpiryDate(applicationExpiryDate);

        return this;
    }

    /**
     * Only the Sfi2 and Sfi4 helpers receive the sequence number; Sfi1 and Track 2 do not.
     */
    public MppModuleProfileBuilder withPanSequenceNumber(String panSequenceNumber) {
        mPanSequenceNumber = panSequenceNumber;
        mSfi2Builder.withPanSequenceNumber(panSequenceNumber);
        mSfi4Builder.withPanSequenceNumber(panSequenceNumber);
        return this;
    }

    /**
     * Stored for the CRM data and both FCIs, and also passed to the Sfi2 and Sfi4 helpers.
     */
    public MppModuleProfileBuilder withCrmCountryCode(String crmCountryCode) {
        mCrmCountryCode = crmCountryCode;
        mSfi2Builder.withCountryCode(crmCountryCode);
        mSfi4Builder.withCountryCode(crmCountryCode);
        return this;
    }

    /**
     * Only passes the currency to the Sfi2 and Sfi4 helpers; nothing is stored here.
     * withCurrencyCode does the same.
     */
    public MppModuleProfileBuilder usingCurrencyCode(String currencyCode) {
        mSfi2Builder.withCurrencyCode(currencyCode);
        mSfi4Builder.withCurrencyCode(currencyCode);
        return this;
    }

    public MppModuleProfileBuilder withMagstripe() {
        mMagStripeSupported = true;
        return this;
    }

    public MppModuleProfileBuilder withMChip() {
        mMchipSupported = true;
        return this;
    }

    /**
     * Sets the flag that chooses the online-PIN GPO response under MChip, and tells the Sfi2
     * helper.
     */
    public MppModuleProfileBuilder usingOnlinePin() {
        mOnlinePin = true;
        mSfi2Builder.usingOnlinePin();
        return this;
    }

    public MppModuleProfileBuilder withRemotePaymentSupport() {
        mRemotePaymentSupported = true;
        return this;
    }

    public MppModuleProfileBuilder withUsMaestro() {
        mUsMaestroSupported = true;
        return this;
    }

    /**
     * Sets the issuer certificate used by the SFI 2 and SFI 4 records.
     *
     * @param certificate The Issuer Certificate to be used
     */
    public MppModuleProfileBuilder withIssuerCertificate(CertificateWrapper certificate) {
        // Nothing is kept on this builder; only the Sfi2 and Sfi4 helpers hold the issuer
        // certificate.
        mSfi2Builder.withIssuerCertificate(certificate);
        mSfi4Builder.withIssuerCertificate(certificate);
        return this;
    }

    public MppModuleProfileBuilder withIssuerMasterKey(String issuerMasterKey) {
        mIssuerContactlessMasterKey = issuerMasterKey;
        return this;
    }

    /**
     * Sets the CA certificate used by the SFI 2 and SFI 4 records.
     *
     * @param certificate The CA Certificate to be used
     */
    public MppModuleProfileBuilder withCaCertificate(CertificateWrapper certificate) {
        mSfi2Builder.withCaCertificate(certificate);
        mSfi4Builder.withCaCertificate(certificate);
        return this;
    }

    /**
     * modulusLength is in bytes and is multiplied by 8 to give bits: 128 yields a 1024-bit RSA
     * key. Only the private key is kept, wrapped as the ICC certificate. A missing RSA provider
     * becomes a RuntimeException.
     */
    public MppModuleProfileBuilder withRandomIccKey(int modulusLength) {
        KeyPairGenerator keyPairGenerator = null;
        try {
            keyPairGenerator = KeyPairGenerator.getInstance("RSA");
        } catch (NoSuchAlgorithmException exception) {
            throw new RuntimeException("Unable to find RSA algorithms: " + exception.getMessage());
        }

        keyPairGenerator.initialize(modulusLength * 8);
        // The cast expects the provider to return a CRT-form private key; another key type would
        // throw ClassCastException here.
        RSAPrivateCrtKey iccPrivateKey = (RSAPrivateCrtKey) keyPairGenerator.genKeyPair().getPrivate();
        withIccCertificate(new CertificateWrapper(iccPrivateKey));
        return this;
    }

    /**
     * Sets the ICC certificate, which also holds the ICC private key components.
     *
     * @param certificate The ICC Certificate to be used
     */
    public MppModuleProfileBuilder withIccCertificate(CertificateWrapper certificate) {
        mIccCertificate = certificate;
        mSfi2Builder.withIccCertificate(certificate);
        mSfi4Builder.withIccCertificate(certificate);

        return this;
    }

    public MppModuleProfileBuilder withCurrencyCode(String currencyCode) {
        mSfi2Builder.withCurrencyCode(currencyCode);
        mSfi4Builder.withCurrencyCode(currencyCode);
        return this;
    }

    /**
     * The service code goes to the Track 2 helper and all three SFI helpers, so every record that
     * embeds it stays consistent.
     */
    public MppModuleProfileBuilder withServiceCode(String serviceCode) {
        mTrack2DataBuilder.withServiceCode(serviceCode);
        mSfi1Builder.withServiceCode(serviceCode);
        mSfi2Builder.withServiceCode(serviceCode);
        mSfi4Builder.withServiceCode(serviceCode);
        return this;
    }

    public MppModuleProfileBuilder withDiscretionaryData(String discretionaryData) {
        mTrack2DataBuilder.withDiscretionaryData(discretionaryData);
        mSfi1Builder.withDiscretionaryData(discretionaryData);
        mSfi2Builder.withDiscretionaryData(discretionaryData);
        mSfi4Builder.withDiscretionaryData(discretionaryData);
        return this;
    }

    public MppModuleProfileBuilder withDsrpCvrMaskAnd(String dsrpCvrMaskAnd) {
        mDsrpCvrMaskAnd = dsrpCvrMaskAnd;
        return this;
    }

    public MppModuleProfileBuilder withDsrpCiacDecline(String dsrpCiacDecline) {
        mDsrpCiacDecline = dsrpCiacDecline;
        return this;
    }

    public MppModuleProfileBuilder withDsrpIssuerApplicationData(String dsrpIssuerApplicationData) {
        mDsrpIssuerApplicationData = dsrpIssuerApplicationData;
        return this;
    }

    public MppModuleProfileBuilder withAlternateContactlessCvrMaskAnd(String alternateContactlessCvrMaskAnd) {
        mAlternateContactlessCvrMaskAnd = alternateContactlessCvrMaskAnd;
        return this;
    }

    public MppModuleProfileBuilder withAlternateContactlessCiacDecline(String alternateContactlessCiacDecline) {
        mAlternateContactlessCiacDecline = alternateContactlessCiacDecline;
        return this;
    }

    public MppModuleProfileBuilder withContactlessCiacDeclineOnPpms(String contactlessCiacDeclineOnPpms) {
        mContactlessCiacDeclineOnPpms = contactlessCiacDeclineOnPpms;
        return this;
    }

    public MppModuleProfileBuilder withContactlessIssuerApplicationData(String contactlessIssuerApplicationData) {
        mContactlessIssuerApplicationData = contactlessIssuerApplicationData;
        return this;
    }

    public MppModuleProfileBuilder withContactlessCvrMaskAnd(String contactlessCvrMaskAnd) {
        mContactlessCvrMaskAnd = contactlessCvrMaskAnd;
        return this;
    }

    public MppModuleProfileBuilder withContactlessCiacDecline(String contactlessCiacDecline) {
        mContactlessCiacDecline = contactlessCiacDecline;
        return this;
    }

    public MppModuleProfileBuilder withAdditionalCheckTable(String additionalCheckTable) {
        mAdditionalCheckTable = additionalCheckTable;
        return this;
    }

    /**
     * Replaces the PDOL in the main payment FCI only.
     */
    public MppModuleProfileBuilder withUsAipMaskingFunctionality() {
        mPdol = Parameters.PDOL_US_AIP_MASKING;
        return this;
    }

    public MppModuleProfileBuilder withIssuerUrl(String issuerUrl) {
        mIssuerUrl = issuerUrl;
        return this;
    }

    /**
     * Card risk management data is built first, then contactless data, then remote data. Because
     * contactless building calls buildRecords, it also sets mPinIvCvc3Track2.
     */
    public MppLiteModule build() {
        MppLiteModule mppModule = new MppLiteModule();

        mppModule.setCardRiskManagementData(buildCardRiskManagementData());
        mppModule.setContactlessPaymentData(buildContactlessPaymentData());
        mppModule.setRemotePaymentData(buildRemotePaymentData());

        return mppModule;
    }

    private CardRiskManagementData buildCardRiskManagementData() {
        CardRiskManagementData crmData = new CardRiskManagementData();
        crmData.setAdditionalCheckTable(mAdditionalCheckTable);
        crmData.setCrmCountryCode(mCrmCountryCode);

        return crmData;
    }

    private ContactlessPaymentData buildContactlessPaymentData() {
        ContactlessPaymentData contactlessPaymentData = new ContactlessPaymentData();
        contactlessPaymentData.setAid("A0000000041010");
        contactlessPaymentData.setPpseFci(buildPpseFci());
        contactlessPaymentData.setPaymentFci(buildPaymentFci());
        contactlessPaymentData.setGpoResponse(buildGpoResponse());
        contactlessPaymentData.setIssuerApplicationData(mContactlessIssuerApplicationData);
        IccPrivateKeyCrtComponents crtComponents = new IccPrivateKeyCrtComponents();

        // Without MChip, the CVR mask and CIAC decline are written as empty strings, not left
        // unset.
        if (mMchipSupported) {
            contactlessPaymentData.setCvrMaskAnd(mContactlessCvrMaskAnd);
            contactlessPaymentData.setCiacDecline(mContactlessCiacDecline);
        } else {
            contactlessPaymentData.setCvrMaskAnd("");
            contactlessPaymentData.setCiacDecline("");
        }

        // MChip or US Maestro gives a CDOL1 related data length of 57 and the ICC key's CRT parts.
        // Otherwise the length is 0 and all five parts are empty strings.
        if (mMchipSupported || mUsMaestroSupported) {
            contactlessPaymentData.setCdol1RelatedDataLength(57);

            crtComponents.setP(mIccCertificate.getPrimeP());
            crtComponents.setQ(mIccCertificate.getPrimeQ());
            crtComponents.setDp(mIccCertificate.getPrimeExponentP());
            crtComponents.setDq(mIccCertificate.getPrimeExponentQ());
            crtComponents.setU(mIccCertificate.getCrtCoefficient());
        } else {
            contactlessPaymentData.setCdol1RelatedDataLength(0);

            crtComponents.setP("");
            crtComponents.setQ("");
            crtComponents.setDp("");
            crtComponents.setDq("");
            crtComponents.setU("");
        }

        contactlessPaymentData.setIccPrivateKeyCrtComponents(crtComponents);
        // The records must be built before the magstripe branch below, because building them is
        // what sets mPinIvCvc3Track2.
        contactlessPaymentData.setRecords(buildRecords());

        if (mMagStripeSupported) {
            contactlessPaymentData.setPinIvCvc3Track2(mPinIvCvc3Track2);
            contactlessPaymentData.setCiacDeclineOnPpms(mContactlessCiacDeclineOnPpms);
        } else {
            contactlessPaymentData.setPinIvCvc3Track2("");
            contactlessPaymentData.setCiacDeclineOnPpms("");
        }

        // Alternate contactless data exists only with US Maestro; otherwise it is never set on the
        // payment data.
        if (mUsMaestroSupported) {
            AlternateContactlessPaymentData altContactlessPaymentData = new AlternateContactlessPaymentData();

            altContactlessPaymentData.setAid("A0000000042203");
            altContactlessPaymentData.setCiacDecline(mAlternateContactlessCiacDecline);
            altContactlessPaymentData.setCvrMaskAnd(mAlternateContactlessCvrMaskAnd);
            altContactlessPaymentData.setGpoResponse("770E8202198094081002020020010201");
            altContactlessPaymentData.setPaymentFci(buildAlternatePaymentFci());
            contactlessPaymentData.setAlternateContactlessPaymentData(altContactlessPaymentData);
        }

        return contactlessPaymentData;
    }

    /**
     * Returns null when remote payment is not enabled, so the module then carries null remote
     * payment data.
     */
    private RemotePaymentData buildRemotePaymentData() {
        RemotePaymentData remotePayment = null;

        if (mRemotePaymentSupported) {
            remotePayment = new RemotePaymentData();

            remotePayment.setAip("1A80");
            remotePayment.setApplicationExpiryDate(mApplicationExpiryDate);
            remotePayment.setCiacDecline(mDsrpCiacDecline);
            remotePayment.setCvrMaskAnd(mDsrpCvrMaskAnd);
            remotePayment.setIssuerApplicationData(mDsrpIssuerApplicationData);
            remotePayment.setPan(mPan);
            remotePayment.setPanSequenceNumber(mPanSequenceNumber);
            // Built fresh from the Track 2 helper, so it reflects whatever PAN, expiry, service
            // code and discretionary data the helper holds at build time.
            remotePayment.setTrack2EquivalentData(buildTrack2EquivalentData());
        }

        return remotePayment;
    }

    /**
     * Chooses one of two fixed PPSE FCI strings depending on US Maestro support.
     */
    private String buildPpseFci() {
        if (mUsMaestroSupported) {
            return "6F39840E325041592E5359532E4444463031A527BF0C2461104F07A00000000410108701019F2A010261104F07A00000000422038701029F2A0102";
        }

        return "6F23840E325041592E5359532E4444463031A511BF0C0E610C4F07A0000000041010870101";
    }

    private String buildPaymentFci() {
        // The country code is followed by a fixed suffix. With the default "0380" the 9F6E value
        // is "03800000313400", which Tlv.create then wraps.
        String crmBytes = mCrmCountryCode + "0000313400";
        String tlv6 = Tlv.create("9F6E", crmBytes);

        // create tlv for issuer url
        String issuerUrlData = "";
        // The URL is hex-encoded from the platform default charset bytes, so "ab" becomes "6162"
        // inside the 5F50 element.
        if (!mIssuerUrl.equals("")) {
            issuerUrlData = Tlv.create("5F50", new String(Hex.encodeHex(mIssuerUrl.getBytes())));
        }

        Tlv.create("5F50", ""); // empty IUR

        // Concatenates the label, the priority indicator and the PDOL with a BF0C template that
        // holds 9F6E and, when present, the issuer URL.
        String a5Content =
                Parameters.DEFAULT_MASTERCARD_APPLICATION_LABEL +
                        Parameters.DEFAULT_APPLICATION_PRIORITY_INDICATOR +
                        mPdol +
                        Tlv.create("BF0C", tlv6 + issuerUrlData);

        // The 6F template wraps the 84 name, which is the same AID set on the contactless data,
        // followed by the A5 content.
        return Tlv.create("6F", Tlv.create("84", "A0000000041010") + Tlv.create("A5", a5Content));
    }

    private String buildGpoResponse() {
        // MChip chooses between two fixed responses depending on usingOnlinePin.
        if (mMchipSupported) {
            if (mOnlinePin) {
                return "770E8202198094080801010010010301";
            } else {
                return "770E82021B8094080801010010010301";
            }
        }

        // A minimal set of values
        return "770A82020200940408010100";
    }

    /**
     * Record 1,1 always comes first. MChip adds SFI 2 records 1 to 3. US Maestro adds 2,2 only if
     * MChip has not already added it, then SFI 4 records 1 and 2. So MChip plus US Maestro gives
     * 1,1, 2,1, 2,2, 2,3, 4,1 and 4,2, which is six records, and US Maestro alone gives 1,1, 2,2,
     * 4,1 and 4,2.
     */
    private Record[] buildRecords() {
        ArrayList<Record> records = new ArrayList<>();
        records.ensureCapacity(6);

        // Passes the current PAN and expiry to the Sfi1 helper again before record 1,1 is built.
        mSfi1Builder.withPan(mPan).withExpiryDate(mApplicationExpiryDate);

        // Record 1,1 is always present in Contactless data
        mSfi1Builder.withTrack2Data(mTrack2DataBuilder.build());
        records.add(buildRecord11());

        // Side effect: sets the field that buildContactlessPaymentData reads after this method
        // returns.
        if (mMagStripeSupported) {
            mPinIvCvc3Track2 = buildPinIvCvc3Track2();
        }

        if (mMchipSupported) {
            records.add(buildRecord21());

            records.add(buildRecord22());

            records.add(buildRecord23());
        }

        if (mUsMaestroSupported) {
            if (!mMchipSupported) {
                records.add(buildRecord22());
            }

            records.add(buildRecord41());

            records.add(buildRecord42());
        }

        // copy the ArrayList to an Array
        Record[] recordArray = new Record[records.size()];
        for (int i = 0; i < records.size(); i++) {
            recordArray[i] = records.get(i);
        }

        return recordArray;
    }

    /**
     * Here the BF0C and 9F6E headers are literal, with lengths 0A and 07. They fit only when
     * mCrmCountryCode is four hex digits: 2 bytes plus the 5-byte suffix is 7, and adding the 3
     * header bytes of 9F6E gives 10.
     */
    private String buildAlternatePaymentFci() {
        String a5Content =
                Parameters.DEFAULT_DEBIT_APPLICATION_LABEL +
                        Parameters.DEFAULT_ALTERNATE_PRIORITY_INDICATOR +
                        Parameters.DEFAULT_PDOL +
                        "BF0C0A9F6E07" + mCrmCountryCode + "0000313400";

        return Tlv.create("6F", Tlv.create("84", "A0000000042203") + Tlv.create("A5", a5Content));
    }

    private String buildTrack2EquivalentData() {
        return mTrack2DataBuilder.build();
    }

    /**
     * Each record helper sets its record number and SFI, and takes the value from the matching
     * helper's build with that record number.
     */
    private Record buildRecord11() {
        Record record = new Record();

        record.setRecordNumber((byte) 0x01);
        record.setSfi((byte) 0x01);
        record.setRecordValue(mSfi1Builder.build(1));

        return record;
    }

    /**
     * Uses a new builder on every call, fed from the current PAN, expiry, sequence number, Track 2
     * data and issuer master key.
     */
    private String buildPinIvCvc3Track2() {
        PinIvCvc3Track2Builder pinIvcvc3Track2Builder = new PinIvCvc3Track2Builder();

        pinIvcvc3Track2Builder.withPan(mPan)
                .withApplicationExpiryDate(mApplicationExpiryDate)
                .withPanSequenceNumber(mPanSequenceNumber)
                .withTrack2Data(mTrack2DataBuilder.build())
                .withIssuerMasterKey(mIssuerContactlessMasterKey);

        return pinIvcvc3Track2Builder.build();
    }

    private Record buildRecord21() {
        Record record = new Record();

        record.setRecordNumber((byte) 0x01);
        record.setSfi((byte) 0x02);
        record.setRecordValue(mSfi2Builder.build(1));

        return record;
    }

    private Record buildRecord22() {
        Record record = new Record();

        record.setRecordNumber((byte) 0x02);
        record.setSfi((byte) 0x02);
        record.setRecordValue(mSfi2Builder.build(2));

        return record;
    }

    private Record buildRecord23() {
        Record record = new Record();

        record.setRecordNumber((byte) 0x03);
        record.setSfi((byte) 0x02);
        record.setRecordValue(mSfi2Builder.build(3));

        return record;
    }

    private Record buildRecord41() {
        Record record = new Record();

        record.setRecordNumber((byte) 0x01);
        record.setSfi((byte) 0x04);
        record.setRecordValue(mSfi4Builder.build(1));

        return record;
    }

    private Record buildRecord42() {
        // Sets the AIP on the shared Sfi4 helper just before asking it for record 2; within
        // buildRecords, record 4,1 has already been built by this point.
        mSfi4Builder.withAip("1980");

        Record record = new Record();

        record.setRecordNumber((byte) 0x02);
        record.setSfi((byte) 0x04);
        record.setRecordValue(mSfi4Builder.build(2));

        return record;
    }
}
