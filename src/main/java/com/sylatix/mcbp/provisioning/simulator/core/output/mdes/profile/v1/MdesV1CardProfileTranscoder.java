/*
 * Converts an internal digitized card profile into MDES V1 JSON, either as a bare profile (CMS-D)
 * or wrapped with an encrypted key and key id (CMS-C). Instances come only from the two static
 * factories, which fix the output type and the keys for the life of the object. toJson stores the
 * input in mCardProfile, and then getBusinessLogic and getMppProfile read it to build the MDES
 * field classes; getMppProfile in turn calls the card-risk, contactless and remote builders. The
 * ICC private key CRT components are AES-encrypted under the data encryption key before flexjson
 * serializes the tree, and some contactless fields are left out of the output.
 */
package com.sylatix.mcbp.provisioning.simulator.core.output.mdes.profile.v1;

import com.sylatix.mcbp.provisioning.simulator.core.crypto.CryptoException;
import com.sylatix.mcbp.provisioning.simulator.core.crypto.CryptoService;
import com.sylatix.mcbp.provisioning.simulator.core.crypto.CryptoServiceFactory;
import com.sylatix.mcbp.provisioning.simulator.core.datamodels.cardprofile.AlternateContactlessPaymentData;
import com.sylatix.mcbp.provisioning.simulator.core.datamodels.cardprofile.ContactlessPaymentData;
import com.sylatix.mcbp.provisioning.simulator.core.datamodels.cardprofile.CvmIssuerOptions;
import com.sylatix.mcbp.provisioning.simulator.core.datamodels.cardprofile.DigitizedCardProfile;
import com.sylatix.mcbp.provisioning.simulator.core.datamodels.cardprofile.RemotePaymentData;
import com.sylatix.mcbp.provisioning.simulator.core.output.CardProfileTranscoder;
import com.sylatix.mcbp.provisioning.simulator.core.output.mdes.profile.MdesAlternateContactlessPaymentData;
import com.sylatix.mcbp.provisioning.simulator.core.output.mdes.profile.MdesContactlessPaymentData;
import com.sylatix.mcbp.provisioning.simulator.core.output.mdes.profile.MdesIccPrivateKeyCrtComponents;
import com.sylatix.mcbp.provisioning.simulator.core.output.mdes.profile.MdesRecords;

import flexjson.JSONSerializer;

/**
 * MdesV1CardProfileTranscoder is a transcoder that converts internal Java object
 * representations of MCBP profiles to the MDES V1 JSON profiles for CMS-D and CMS-C.
 */
public class MdesV1CardProfileTranscoder implements CardProfileTranscoder {


    /**
     * Selects the JSON root and the exclusion paths in toJson: CMS_D serializes the profile
     * itself, while CMS_C wraps it in MdesCmsCoreDigitizedCardProfile.
     */
    private static enum Type {CMS_D, CMS_C};
    private Type mType;

    /**
     * Key under which each ICC private key CRT component is encrypted; in CMS-C output it is also
     * the plaintext that gets encrypted into the iccKek field.
     */
    private String mDataEncryptionKey;
    /**
     * Used only in CMS-C output to encrypt mDataEncryptionKey; it stays null for CMS-D instances,
     * whose path never reads it.
     */
    private String mIccKekEncryptionKey;
    /**
     * Written unchanged as kekId in CMS-C output.
     */
    private String mIccKekEncryptionKeyId;
    /**
     * Set at the start of each toJson call and read by every builder method, so those helpers work
     * only after toJson has stored a profile; each call replaces it.
     */
    private DigitizedCardProfile mCardProfile = null;

    private MdesV1CardProfileTranscoder() {
    }

    /**
     * CMS-D setup stores only the data key and leaves both kek fields null.
     */
    private MdesV1CardProfileTranscoder(String dataEncryptionKey) {
        mType = Type.CMS_D;
        mDataEncryptionKey = dataEncryptionKey;
    }

    /**
     * Constructor for use with CMS-C backend. It takes a data encryption key, a key wrapping
     * the iccKek and that key's id.
     *
     * @param dataEncryptionKey
     * @param iccKekEncryptionKey
     * @param iccKekEncryptionKeyId
     */
    private MdesV1CardProfileTranscoder(String dataEncryptionKey, String iccKekEncryptionKey, String iccKekEncryptionKeyId) {
        mType = Type.CMS_C;
        mDataEncryptionKey = dataEncryptionKey;
        mIccKekEncryptionKey = iccKekEncryptionKey;
        mIccKekEncryptionKeyId = iccKekEncryptionKeyId;
    }

    /**
     * Builds a CMS-D transcoder, whose output has no iccKek or kekId.
     */
    public static MdesV1CardProfileTranscoder usingCmsDedicatedOutputWithKek(String dataEncryptionKey) {
        return new MdesV1CardProfileTranscoder(dataEncryptionKey);
    }

    /**
     * Builds a CMS-C transcoder, the only kind whose toJson reads the kek key and its id.
     */
    public static MdesV1CardProfileTranscoder usingCmsCoreOutputWithKeys(String dataEncryptionKey,
            String iccKekEncryptionKey, String iccKekEncryptionKeyId) {
        return new MdesV1CardProfileTranscoder(dataEncryptionKey, iccKekEncryptionKey, iccKekEncryptionKeyId);
    }

    /**
     * Builds the MDES V1 tree from the profile and serializes it with flexjson. A null business
     * logic module, MPP lite module, contactless data, ICC key components or records array ends in
     * a NullPointerException, while null remote payment data or null alternate contactless data
     * only leaves that field null.
     */
    @Override
    public String toJson(DigitizedCardProfile cardProfile) {
        // Must come before the builder calls below, which read the profile through this field.
        this.mCardProfile = cardProfile;
        MdesDigitizedCardProfileV1 response = new MdesDigitizedCardProfileV1();
        response.cardMetadata = cardProfile.getCardMetadata();
        response.digitizedCardId = mCardProfile.getDigitizedCardId();
        response.maximumPinTry = mCardProfile.getMaximumPinTry();
        response.businessLogicModule = getBusinessLogic();
        response.mppLiteModule = getMppProfile();

        JSONSerializer serializer = new JSONSerializer();

        // Drops the class property that flexjson otherwise writes for each bean.
        serializer.exclude("*.class");

        // In CMS-D the profile is the root, so the paths start at mppLiteModule; the CMS-C branch
        // excludes the same eight contactless fields with a cardProfile. prefix because the
        // profile sits under the wrapper there, so the two lists must change together.
        if (mType == Type.CMS_D) {
            serializer.exclude("mppLiteModule.contactlessPaymentData.cdol1RelatedDataLengthV2");
            serializer.exclude("mppLiteModule.contactlessPaymentData.cvmModel");
            serializer.exclude("mppLiteModule.contactlessPaymentData.isTransitSupported");
            serializer.exclude("mppLiteModule.contactlessPaymentData.isUsAipMaskingSupported");
            serializer.exclude("mppLiteModule.contactlessPaymentData.umdGeneration");
            serializer.exclude("mppLiteModule.contactlessPaymentData.track1ConstructionData");
            serializer.exclude("mppLiteModule.contactlessPaymentData.track2ConstructionData");
            serializer.exclude("mppLiteModule.contactlessPaymentData.protectedIccPrivateKeyCrtComponents");
            return serializer.serialize(response);
        } else {
            // For Core
            serializer.exclude("cardProfile.mppLiteModule.contactlessPaymentData.cdol1RelatedDataLengthV2");
            serializer.exclude("cardProfile.mppLiteModule.contactlessPaymentData.cvmModel");
            serializer.exclude("cardProfile.mppLiteModule.contactlessPaymentData.isTransitSupported");
            serializer.exclude("cardProfile.mppLiteModule.contactlessPaymentData.isUsAipMaskingSupported");
            serializer.exclude("cardProfile.mppLiteModule.contactlessPaymentData.umdGeneration");
            serializer.exclude("cardProfile.mppLiteModule.contactlessPaymentData.track1ConstructionData");
            serializer.exclude("cardProfile.mppLiteModule.contactlessPaymentData.track2ConstructionData");
            serializer.exclude("cardProfile.mppLiteModule.contactlessPaymentData.protectedIccPrivateKeyCrtComponents");

            // The wrapper becomes the serialized root, so the exclusion paths above apply to its
            // nested cardProfile.
            MdesCmsCoreDigitizedCardProfile mdesCmsCoreDigitizedCardProfile = new MdesCmsCoreDigitizedCardProfile();
            mdesCmsCoreDigitizedCardProfile.cardProfile = response;
            // Passes mDataEncryptionKey, so iccKek holds the data key encrypted under
            // mIccKekEncryptionKey; a CryptoException surfaces as a RuntimeException.
            mdesCmsCoreDigitizedCardProfile.iccKek = encryptIccKek(mDataEncryptionKey);
            mdesCmsCoreDigitizedCardProfile.kekId = mIccKekEncryptionKeyId;

            return serializer.serialize(mdesCmsCoreDigitizedCardProfile);
        }
    }

    /**
     * Copies the eight ack and PIN CVM flags separately for the magstripe and M/Chip options, then
     * the scalar settings. A null business logic module or a null option block throws
     * NullPointerException.
     */
    private MdesBusinessLogicModule getBusinessLogic() {
        MdesBusinessLogicModule businessLogic = new MdesBusinessLogicModule();
        MdesMagstripeCvmIssuerOptions magstripeCvmIssuerOptions = new MdesMagstripeCvmIssuerOptions();
        CvmIssuerOptions mCMagstripeCvmIssuerOptions =  mCardProfile.getBusinessLogicModule().getMagstripeCvmIssuerOptions();

        magstripeCvmIssuerOptions.ackAlwaysRequiredIfCurrencyNotProvided =
                mCMagstripeCvmIssuerOptions.getAckAlwaysRequiredIfCurrencyNotProvided();
        magstripeCvmIssuerOptions.ackAlwaysRequiredIfCurrencyProvided =
                mCMagstripeCvmIssuerOptions.getAckAlwaysRequiredIfCurrencyProvided();
        magstripeCvmIssuerOptions.ackAutomaticallyResetByApplication =
                mCMagstripeCvmIssuerOptions.getAckAutomaticallyResetByApplication();
        magstripeCvmIssuerOptions.ackPreEntryAllowed =
                mCMagstripeCvmIssuerOptions.getAckPreEntryAllowed();
        magstripeCvmIssuerOptions.pinAlwaysRequiredIfCurrencyNotProvided =
                mCMagstripeCvmIssuerOptions.getPinAlwaysRequiredIfCurrencyNotProvided();
        magstripeCvmIssuerOptions.pinAlwaysRequiredIfCurrencyProvided =
                mCMagstripeCvmIssuerOptions.getPinAlwaysRequiredIfCurrencyProvided();
        magstripeCvmIssuerOptions.pinAutomaticallyResetByApplication =
                mCMagstripeCvmIssuerOptions.getPinAutomaticallyResetByApplication();
        magstripeCvmIssuerOptions.pinPreEntryAllowed =
                mCMagstripeCvmIssuerOptions.getPinPreEntryAllowed();
        businessLogic.magstripeCvmIssuerOptions = magstripeCvmIssuerOptions;


        MdesMChipCvmIssuerOptions mChipCvmIssuerOptions = new MdesMChipCvmIssuerOptions();
        CvmIssuerOptions mCMChipCvmIssuerOptions =  mCardProfile.getBusinessLogicModule().getMChipCvmIssuerOptions();

        mChipCvmIssuerOptions.ackAlwaysRequiredIfCurrencyNotProvided =
                mCMChipCvmIssuerOptions.getAckAlwaysRequiredIfCurrencyNotProvided();
        mChipCvmIssuerOptions.ackAlwaysRequiredIfCurrencyProvided =
                mCMChipCvmIssuerOptions.getAckAlwaysRequiredIfCurrencyProvided();
        mChipCvmIssuerOptions.ackAutomaticallyResetByApplication =
                mCMChipCvmIssuerOptions.getAckAutomaticallyResetByApplication();
        mChipCvmIssuerOptions.ackPreEntryAllowed =
                mCMChipCvmIssuerOptions.getAckPreEntryAllowed();
        mChipCvmIssuerOptions.pinAlwaysRequiredIfCurrencyNotProvided =
                mCMChipCvmIssuerOptions.getPinAlwaysRequiredIfCurrencyNotProvided();
        mChipCvmIssuerOptions.pinAlwaysRequiredIfCurrencyProvided =
                mCMChipCvmIssuerOptions.getPinAlwaysRequiredIfCurrencyProvided();
        mChipCvmIssuerOptions.pinAutomaticallyResetByApplication =
                mCMChipCvmIssuerOptions.getPinAutomaticallyResetByApplication();
        mChipCvmIssuerOptions.pinPreEntryAllowed =
                mCMChipCvmIssuerOptions.getPinPreEntryAllowed();
        businessLogic.mChipCvmIssuerOptions = mChipCvmIssuerOptions;

        // Upper-cases the lifecycle data when present and keeps null as null, e.g. "0a1b" becomes
        // "0A1B".
        businessLogic.applicationLifeCycleData = mCardProfile.getBusinessLogicModule().getApplicationLifeCycleData()==null?null:mCardProfile.getBusinessLogicModule().getApplicationLifeCycleData().toUpperCase();
        businessLogic.cvmResetTimeout = mCardProfile.getBusinessLogicModule().getCvmResetTimeout();
        businessLogic.dualTapResetTimeout = mCardProfile.getBusinessLogicModule().getDualTapResetTimeout();
        businessLogic.securityWord = mCardProfile.getBusinessLogicModule().getSecurityWord();

        // The output field is an array, so the single validator string from the source becomes its
        // only element.
        businessLogic.cardholderValidators = new String[1];
        businessLogic.cardholderValidators [0] = mCardProfile.getBusinessLogicModule().getCardholderValidators().getCardholderValidators();

        return businessLogic;
    }

    /**
     * Assembles the module from three builders; the risk and contactless parts are always new
     * objects, while the remote part may be null.
     */
    private MdesMppLiteModule getMppProfile() {
        MdesMppLiteModule mppLiteModule = new MdesMppLiteModule();
        mppLiteModule.cardRiskManagementData = getCardRiskManagementData();
        mppLiteModule.contactlessPaymentData = getContactlessPaymentData();
        mppLiteModule.mdesRemotePaymentData = getRemotePaymentData();
        return mppLiteModule;
    }

    /**
     * Encrypts the given value with mIccKekEncryptionKey through the default crypto service; the
     * RuntimeException keeps only the exception message, not the cause. It is called only from the
     * CMS-C branch of toJson.
     */
    private String encryptIccKek(String iccKek) {
        CryptoService cryptoService = CryptoServiceFactory.getDefaultCryptoService();
        try {
            return cryptoService.aesWithPadding(iccKek, mIccKekEncryptionKey, true);
        } catch (CryptoException ex) {
            throw new RuntimeException(ex.getMessage());
        }

    }

    /**
     * Copies the country code and additional check table as they are; a null MPP lite module or
     * null risk data throws NullPointerException.
     */
    private MdesCardRiskManagementData getCardRiskManagementData() {
        MdesCardRiskManagementData cardRiskManagementData = new MdesCardRiskManagementData();
        cardRiskManagementData.additionalCheckTable = mCardProfile.getMppLiteModule().getCardRiskManagementData().getAdditionalCheckTable();
        cardRiskManagementData.crmCountryCode = mCardProfile.getMppLiteModule().getCardRiskManagementData().getCrmCountryCode();
        return cardRiskManagementData;
    }

    /**
     * Copies the contactless fields, encrypts the five CRT key components, recomputes each
     * record's SFI and record number, and attaches alternate data only when the source has it.
     */
    private MdesContactlessPaymentData getContactlessPaymentData() {

        MdesContactlessPaymentData contactlessPaymentData = new MdesContactlessPaymentData();
        ContactlessPaymentData ccpData = mCardProfile.getMppLiteModule().getContactlessPaymentData();

        contactlessPaymentData.aid = ccpData.getAid();
        contactlessPaymentData.gpoResponse = ccpData.getGpoResponse();
        contactlessPaymentData.paymentFci = ccpData.getPaymentFci();
        contactlessPaymentData.ppseFci = ccpData.getPpseFci();
        contactlessPaymentData.issuerApplicationData = ccpData.getIssuerApplicationData();
        // Only the V1 length is presented
        contactlessPaymentData.cdol1RelatedDataLengthV2 = null;
        // The length is written as upper-case hex with no zero padding, e.g. 45 becomes "2D" and
        // 10 becomes "A".
        contactlessPaymentData.cdol1RelatedDataLengthV1 = Integer.toHexString(ccpData.getCdol1RelatedDataLength()).toUpperCase();
        contactlessPaymentData.ciacDecline = ccpData.getCiacDecline();
        contactlessPaymentData.cvrMaskAnd = ccpData.getCvrMaskAnd();
        // U, P, Q, DP and DQ are each encrypted separately under mDataEncryptionKey; a null
        // components object throws NullPointerException.
        MdesIccPrivateKeyCrtComponents iccPrivateKeyCrtComponents = new MdesIccPrivateKeyCrtComponents();
        iccPrivateKeyCrtComponents.uValue = encryptIccComponent(ccpData.getIccPrivateKeyCrtComponents().getU());
        iccPrivateKeyCrtComponents.pValue = encryptIccComponent(ccpData.getIccPrivateKeyCrtComponents().getP());
        iccPrivateKeyCrtComponents.qValue = encryptIccComponent(ccpData.getIccPrivateKeyCrtComponents().getQ());
        iccPrivateKeyCrtComponents.dpValue = encryptIccComponent(ccpData.getIccPrivateKeyCrtComponents().getDp());
        iccPrivateKeyCrtComponents.dqValue = encryptIccComponent(ccpData.getIccPrivateKeyCrtComponents().getDq());
        contactlessPaymentData.iccPrivateKeyCrtComponents = iccPrivateKeyCrtComponents;

        contactlessPaymentData.ciacDeclineOnPpms = ccpData.getCiacDeclineOnPpms();
        contactlessPaymentData.pinIvCvc3Track2 = ccpData.getPinIvCvc3Track2();
        // A null records array throws NullPointerException, and an empty one yields an empty
        // array.
        int numRecords = ccpData.getRecords().length;
        MdesRecords[] records = new MdesRecords[numRecords];
        for (int i = 0; i < numRecords; i++) {
            records[i] = new MdesRecords();
            // Shifts the SFI left by three and adds 4, then writes the result as hex and pads it
            // to even length at the assignment below, e.g. SFI 1 gives 8+4=12, then "C", then
            // "0C", and SFI 2 gives 20, which is "14".
            String sfi =
                    Integer.toHexString((ccpData.getRecords()[i].getSfi().byteValue()<<3) + 0x04).toUpperCase();
            // The padding does not change the hex value, so the stored int equals the byte value,
            // e.g. 10 becomes "A", then "0A", then 10. A negative byte gives an eight-digit string
            // such as "FFFFFF80", which parseInt rejects with NumberFormatException.
            String recordNumber = Integer.toHexString(ccpData.getRecords()[i].getRecordNumber().byteValue()).toUpperCase();
            records[i].recordNumber = Integer.parseInt( recordNumber.length() %2 ==1?"0"+recordNumber:recordNumber, 16);
            records[i].sfi = sfi.length() %2 ==1?"0"+sfi:sfi;
            records[i].recordValue = ccpData.getRecords()[i].getRecordValue();

        }
        contactlessPaymentData.records = records;

        // Created in advance but attached only when the source has alternate data; otherwise the
        // field is set to null.
        MdesAlternateContactlessPaymentData alternateContactlessPaymentData = new MdesAlternateContactlessPaymentData();
        AlternateContactlessPaymentData mCacp = ccpData.getAlternateContactlessPaymentData();
        if (mCacp != null) {
            alternateContactlessPaymentData.aid = mCacp.getAid();
            alternateContactlessPaymentData.ciacDecline = mCacp.getCiacDecline();
            alternateContactlessPaymentData.cvrMaskAnd = mCacp.getCvrMaskAnd();
            alternateContactlessPaymentData.gpoResponse = mCacp.getGpoResponse();
            alternateContactlessPaymentData.paymentFci = mCacp.getPaymentFci();
            contactlessPaymentData.alternateContactlessPaymentData = alternateContactlessPaymentData;
        } else {
            contactlessPaymentData.alternateContactlessPaymentData = null;
        }
        return contactlessPaymentData;
    }

    /**
     * Returns null when the source has no remote payment data; otherwise it copies eight values,
     * renaming track2EquivalentData to track2Equivalent.
     */
    private MdesRemotePaymentData getRemotePaymentData() {

        MdesRemotePaymentData remotePaymentData = null;

        RemotePaymentData rpd = mCardProfile.getMppLiteModule().getRemotePaymentData();

        if (rpd != null) {
            remotePaymentData = new MdesRemotePaymentData();
            remotePaymentData.aip = rpd.getAip();
            remotePaymentData.applicationExpiryDate = rpd.getApplicationExpiryDate();
            remotePaymentData.ciacDecline = rpd.getCiacDecline();
            remotePaymentData.cvrMaskAnd = rpd.getCvrMaskAnd();
            remotePaymentData.issuerApplicationData = rpd.getIssuerApplicationData();
            remotePaymentData.pan = rpd.getPan();
            remotePaymentData.panSequenceNumber = rpd.getPanSequenceNumber();

            remotePaymentData.track2Equivalent = rpd.getTrack2EquivalentData();
        }

        return remotePaymentData;
    }

    /**
     * Encrypts one CRT component with mDataEncryptionKey, the key given to both factories; as in
     * encryptIccKek, a CryptoException becomes a RuntimeException that carries only its message.
     */
    private String encryptIccComponent(String plaintext) {

        CryptoService cryptoService = CryptoServiceFactory.getDefaultCryptoService();
        try {
            return cryptoService.aesWithPadding(plaintext, mDataEncryptionKey, true);
        } catch (CryptoException ex) {
            throw new RuntimeException(ex.getMessage());
        }

    }


}
