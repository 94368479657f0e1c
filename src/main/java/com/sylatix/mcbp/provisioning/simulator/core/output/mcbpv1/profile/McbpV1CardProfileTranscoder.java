/*
 * Converts a DigitizedCardProfile into the V1 JSON card profile by building a tree of McbpV1
 * objects and serializing it with flexjson. toJson stores the profile in mCardProfile, then calls
 * getBusinessLogic and getMppProfile, and getMppProfile calls the card risk management,
 * contactless and remote payment builders. Every helper reads mCardProfile, so toJson must set it
 * before any of them runs, and the field keeps the last profile after toJson returns. Most values
 * are copied unchanged, but record SFIs and record numbers become padded hex strings, and absent
 * alternate or remote payment data gets null or empty strings.
 */
package com.sylatix.mcbp.provisioning.simulator.core.output.mcbpv1.profile;

import com.sylatix.mcbp.provisioning.simulator.core.datamodels.cardprofile.AlternateContactlessPaymentData;
import com.sylatix.mcbp.provisioning.simulator.core.datamodels.cardprofile.ContactlessPaymentData;
import com.sylatix.mcbp.provisioning.simulator.core.datamodels.cardprofile.CvmIssuerOptions;
import com.sylatix.mcbp.provisioning.simulator.core.datamodels.cardprofile.DigitizedCardProfile;
import com.sylatix.mcbp.provisioning.simulator.core.datamodels.cardprofile.RemotePaymentData;
import com.sylatix.mcbp.provisioning.simulator.core.output.CardProfileTranscoder;

import flexjson.JSONSerializer;

public class McbpV1CardProfileTranscoder implements CardProfileTranscoder {

    ///////////////////////////////////////////////////////////////////////////
    // Member Data
    ///////////////////////////////////////////////////////////////////////////
    DigitizedCardProfile mCardProfile =  null;

    ///////////////////////////////////////////////////////////////////////////
    // Public Class Interface
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public String toJson(DigitizedCardProfile d) {

        /*
         *  Assign the card profile so that internal methods are aware of it
         */
        mCardProfile = d;

        /*
         *  Build the DigitizedCardProfile object
         */
        McbpV1DigitizedCardProfile digitizedCardProfile = new McbpV1DigitizedCardProfile();
        // getBusinessLogic makes the first read of the profile, so a null argument fails there
        // with NullPointerException before any output is built.
        digitizedCardProfile.digitizedCardProfileBusinessLogic = getBusinessLogic();
        digitizedCardProfile.clSupported = mCardProfile.getContactlessSupported();
        digitizedCardProfile.rpSupported = mCardProfile.getRemotePaymentSupported();
        digitizedCardProfile.digitizedCardId = mCardProfile.getDigitizedCardId();
        // The LDE and MK sections are always written as empty strings, whatever the profile holds.
        digitizedCardProfile.digitizedCardProfileLde = "";
        digitizedCardProfile.digitizedCardProfileMk = "";
        // getMppProfile builds the risk management, contactless and remote payment sections in
        // that order.
        digitizedCardProfile.digitizedCardProfileMpp = getMppProfile();

        /*
         *  Convert the McbpV1DigitizedCardProfile object to JSON
         */
        JSONSerializer jsonSerializer = new JSONSerializer();
        // Stops flexjson from writing a class property on each nested object.
        jsonSerializer.exclude("*.class");
        return (jsonSerializer.serialize(digitizedCardProfile));
    }

    ///////////////////////////////////////////////////////////////////////////
    // Private Class Interface
    ///////////////////////////////////////////////////////////////////////////
    private McbpV1DigitizedCardProfileBusinessLogic getBusinessLogic(){
        // Returns a new business logic object that holds both CVM option sets, the lifecycle data,
        // timeouts, security word and cardholder validators.
        McbpV1DigitizedCardProfileBusinessLogic digitizedCardProfileBusinessLogic = new McbpV1DigitizedCardProfileBusinessLogic();
        McbpV1CvmIssuerOptions mCVM_IssuerOptions = new McbpV1CvmIssuerOptions();

        // The magstripe options come from the business logic module with no null check, so a
        // profile lacking either one throws NullPointerException in the copies below.
        CvmIssuerOptions cvmOptions = mCardProfile.getBusinessLogicModule().getMagstripeCvmIssuerOptions();

        // The eight acknowledgement and PIN flags are copied one by one under the same names. A
        // flag added to CvmIssuerOptions needs a line here and another in the M/Chip block.
        mCVM_IssuerOptions.ackAlwaysRequiredIfCurrencyNotProvided = cvmOptions.getAckAlwaysRequiredIfCurrencyNotProvided();
        mCVM_IssuerOptions.ackAlwaysRequiredIfCurrencyProvided = cvmOptions.getAckAlwaysRequiredIfCurrencyProvided();
        mCVM_IssuerOptions.ackAutomaticallyResetByApplication = cvmOptions.getAckAutomaticallyResetByApplication();
        mCVM_IssuerOptions.ackPreEntryAllowed = cvmOptions.getAckPreEntryAllowed();
        mCVM_IssuerOptions.pinAlwaysRequiredIfCurrencyNotProvided = cvmOptions.getPinAlwaysRequiredIfCurrencyNotProvided();
        mCVM_IssuerOptions.pinAlwaysRequiredIfCurrencyProvided = cvmOptions.getPinAlwaysRequiredIfCurrencyProvided();
        mCVM_IssuerOptions.pinAutomaticallyResetByApplication = cvmOptions.getPinAutomaticallyResetByApplication();
        mCVM_IssuerOptions.pinPreEntryAllowed = cvmOptions.getPinPreEntryAllowed();

        digitizedCardProfileBusinessLogic.magstripeCvmIssuerOptions = mCVM_IssuerOptions;
        // Created empty here, then filled field by field from the M/Chip options below.
        digitizedCardProfileBusinessLogic.mChipCVM_IssuerOptions = new McbpV1CvmIssuerOptions();

        // The M/Chip options are filled from the profile's M/Chip CVM issuer options
        CvmIssuerOptions mchipOptions = mCardProfile.getBusinessLogicModule().getMChipCvmIssuerOptions();

        digitizedCardProfileBusinessLogic.mChipCVM_IssuerOptions.ackAlwaysRequiredIfCurrencyNotProvided = mchipOptions.getAckAlwaysRequiredIfCurrencyNotProvided();
        digitizedCardProfileBusinessLogic.mChipCVM_IssuerOptions.ackAlwaysRequiredIfCurrencyProvided = mchipOptions.getAckAlwaysRequiredIfCurrencyProvided();
        digitizedCardProfileBusinessLogic.mChipCVM_IssuerOptions.ackAutomaticallyResetByApplication = mchipOptions.getAckAutomaticallyResetByApplication();
        digitizedCardProfileBusinessLogic.mChipCVM_IssuerOptions.ackPreEntryAllowed = mchipOptions.getAckPreEntryAllowed();
        digitizedCardProfileBusinessLogic.mChipCVM_IssuerOptions.pinAlwaysRequiredIfCurrencyNotProvided = mchipOptions.getPinAlwaysRequiredIfCurrencyNotProvided();
        digitizedCardProfileBusinessLogic.mChipCVM_IssuerOptions.pinAlwaysRequiredIfCurrencyProvided = mchipOptions.getPinAlwaysRequiredIfCurrencyProvided();
        digitizedCardProfileBusinessLogic.mChipCVM_IssuerOptions.pinAutomaticallyResetByApplication = mchipOptions.getPinAutomaticallyResetByApplication();
        digitizedCardProfileBusinessLogic.mChipCVM_IssuerOptions.pinPreEntryAllowed = mchipOptions.getPinPreEntryAllowed();


        // A null lifecycle value becomes an empty string, and any other value is upper-cased, so
        // 0a1b is written as 0A1B.
        digitizedCardProfileBusinessLogic.applicationLifeCycleData = mCardProfile.getBusinessLogicModule().getApplicationLifeCycleData() == null ? "" :
                mCardProfile.getBusinessLogicModule().getApplicationLifeCycleData().toUpperCase();
        // The two timeouts and the security word are copied unchanged.
        digitizedCardProfileBusinessLogic.cvmResetTimeout = mCardProfile.getBusinessLogicModule().getCvmResetTimeout();
        digitizedCardProfileBusinessLogic.dualTapResetTimeout = mCardProfile.getBusinessLogicModule().getDualTapResetTimeout();
        digitizedCardProfileBusinessLogic.securityWord = mCardProfile.getBusinessLogicModule().getSecurityWord();

        McbpV1CardholderValidators cardholderValidators = new McbpV1CardholderValidators();
        // The module's validator string is wrapped in its own object so that it appears under the
        // CVM key.
        cardholderValidators.cvm = mCardProfile.getBusinessLogicModule().getCardholderValidators().getCardholderValidators();
        digitizedCardProfileBusinessLogic.cardholderValidators = cardholderValidators;

        return (digitizedCardProfileBusinessLogic);
    }

    private McbpV1DigitizedCardProfileMpp getMppProfile(){

        McbpV1DigitizedCardProfileMpp digitizedCardProfileMpp = new McbpV1DigitizedCardProfileMpp();
        digitizedCardProfileMpp.cardRiskManagementData = getCardRiskManagementData();
        digitizedCardProfileMpp.contactlessPaymentData = getContactlessPaymentData();
        // getRemotePaymentData is the only one of these three builders that checks for missing
        // data.
        digitizedCardProfileMpp.remotePaymentData = getRemotePaymentData();

        return (digitizedCardProfileMpp);
    }

    private  McbpV1CardRiskManagementData  getCardRiskManagementData(){

        McbpV1CardRiskManagementData cardRiskManagementData = new McbpV1CardRiskManagementData();
        // A profile without an MPP lite module or card risk management data throws
        // NullPointerException here.
        cardRiskManagementData.additionalCheckTable = mCardProfile.getMppLiteModule().getCardRiskManagementData().getAdditionalCheckTable();
        // Only these two risk management values are copied.
        cardRiskManagementData.crmCountryCode = mCardProfile.getMppLiteModule().getCardRiskManagementData().getCrmCountryCode();

        return (cardRiskManagementData);
    }

    private McbpV1ContactlessPaymentData getContactlessPaymentData(){
        McbpV1ContactlessPaymentData contactlessPaymentData = new McbpV1ContactlessPaymentData();

        // Unlike remote payment data, contactless data gets no null check, so the profile must
        // carry it.
        ContactlessPaymentData tempContactlessPaymentData = mCardProfile.getMppLiteModule().getContactlessPaymentData();
        contactlessPaymentData.aid = tempContactlessPaymentData.getAid();
        contactlessPaymentData.gpoResponse = tempContactlessPaymentData.getGpoResponse();
        contactlessPaymentData.paymentFci = tempContactlessPaymentData.getPaymentFci();
        contactlessPaymentData.ppseFci = tempContactlessPaymentData.getPpseFci();
        contactlessPaymentData.issuerApplicationData = tempContactlessPaymentData.getIssuerApplicationData();
        contactlessPaymentData.cdol1RelatedDataLength = tempContactlessPaymentData.getCdol1RelatedDataLength();
        contactlessPaymentData.ciacDecline = tempContactlessPaymentData.getCiacDecline();
        contactlessPaymentData.cvrMaskAnd = tempContactlessPaymentData.getCvrMaskAnd();
        // The A field takes the U component of the CRT set, while P, Q, Dp and Dq map by matching
        // names.
        contactlessPaymentData.iccPrivateKeyA = tempContactlessPaymentData.getIccPrivateKeyCrtComponents().getU();
        contactlessPaymentData.iccPrivateKeyP = tempContactlessPaymentData.getIccPrivateKeyCrtComponents().getP();
        contactlessPaymentData.iccPrivateKeyQ = tempContactlessPaymentData.getIccPrivateKeyCrtComponents().getQ();
        contactlessPaymentData.iccPrivateKeyDp = tempContactlessPaymentData.getIccPrivateKeyCrtComponents().getDp();
        contactlessPaymentData.iccPrivateKeyDq = tempContactlessPaymentData.getIccPrivateKeyCrtComponents().getDq();
        contactlessPaymentData.ciacDeclineOnPpms = tempContactlessPaymentData.getCiacDeclineOnPpms();
        contactlessPaymentData.pinIvCvc3Track2 = tempContactlessPaymentData.getPinIvCvc3Track2();

        // A null records array throws NullPointerException here, and an empty one yields an empty
        // records array. The loop below reads getRecords again for every field.
        int s = tempContactlessPaymentData.getRecords().length;
        McbpV1Record mcbpV1Records[] = new McbpV1Record[s];


        for (int i=0; i < s; i++) {
            // Each slot gets a new record before its SFI and number are filled, and the loop stops
            // at the length read above.
            mcbpV1Records[i] = new McbpV1Record();


        // SFI shifted left by three bits with 4 added in the low bits
        int sfi = ((tempContactlessPaymentData.getRecords()[i].getSfi().byteValue()) << 3) + 0x4;
        // For example, SFI 1 gives (1 << 3) + 4 = 12, which is hex C and is padded below to 0C.
        // SFI 2 gives 20, which is hex 14 and keeps its two digits.
        String sfiHex = Integer.toHexString(sfi).toUpperCase();
        // Record number 1 gives hex 1, which is padded below to 01, while 16 gives hex 10 and
        // stays as it is.
        String recordNumber = Integer.toHexString(tempContactlessPaymentData.getRecords()[i].getRecordNumber().byteValue()).toUpperCase();


            // Pad hex strings of odd length with a leading zero
            mcbpV1Records[i].recordNumber = recordNumber.length() % 2 == 1 ? "0" + recordNumber : recordNumber;
            mcbpV1Records[i].sfi = sfiHex.length() % 2 == 1 ? "0" + sfiHex: sfiHex;
            // The record value itself is copied unchanged.
            mcbpV1Records[i].recordValue = tempContactlessPaymentData.getRecords()[i].getRecordValue();
        }



        // The converted records are attached in the same order as the profile's records.
        contactlessPaymentData.records = mcbpV1Records;

        // The alternate object is always created, but it is attached only when the profile has
        // alternate data; otherwise the field is set to null.
        McbpV1AlternateContactlessPaymentData mcbpV1AlternateContactlessPaymentData = new McbpV1AlternateContactlessPaymentData();
        AlternateContactlessPaymentData altPd = tempContactlessPaymentData.getAlternateContactlessPaymentData();

        if (altPd != null) {
            mcbpV1AlternateContactlessPaymentData.aid = altPd.getAid();
            mcbpV1AlternateContactlessPaymentData.ciacDecline = altPd.getCiacDecline();
            mcbpV1AlternateContactlessPaymentData.cvrMaskAnd = altPd.getCvrMaskAnd();
            mcbpV1AlternateContactlessPaymentData.gpoResponse = altPd.getGpoResponse();
            mcbpV1AlternateContactlessPaymentData.paymentFci = altPd.getPaymentFci();
            contactlessPaymentData.alternateContactlessPaymentData = mcbpV1AlternateContactlessPaymentData;
        }
        else
            contactlessPaymentData.alternateContactlessPaymentData = null;

        return (contactlessPaymentData);
    }

    private McbpV1RemotePaymentData getRemotePaymentData(){

        McbpV1RemotePaymentData mcbpV1RemotePaymentData = new McbpV1RemotePaymentData();
        RemotePaymentData rpd = mCardProfile.getMppLiteModule().getRemotePaymentData();

        // Remote payment data is optional. When it is present its eight fields are copied
        // unchanged, and when it is absent each field is set to an empty string so that none is
        // left null.
        if (rpd != null) {
            mcbpV1RemotePaymentData.aip = rpd.getAip();
            mcbpV1RemotePaymentData.applicationExpiryDate = rpd.getApplicationExpiryDate();
            mcbpV1RemotePaymentData.ciacDecline = rpd.getCiacDecline();
            mcbpV1RemotePaymentData.cvrMaskAnd = rpd.getCvrMaskAnd();
            mcbpV1RemotePaymentData.issuerApplicationData = rpd.getIssuerApplicationData();
            mcbpV1RemotePaymentData.pan = rpd.getPan();
            mcbpV1RemotePaymentData.panSequenceNumber = rpd.getPanSequenceNumber();
            mcbpV1RemotePaymentData.track2EquivalentData = rpd.getTrack2EquivalentData();
        }
        else {
            mcbpV1RemotePaymentData.aip =  "";
            mcbpV1RemotePaymentData.applicationExpiryDate = "";
            mcbpV1RemotePaymentData.ciacDecline =  "";
            mcbpV1RemotePaymentData.cvrMaskAnd =  "";
            mcbpV1RemotePaymentData.issuerApplicationData = "";
            mcbpV1RemotePaymentData.pan = "";
            mcbpV1RemotePaymentData.panSequenceNumber =  "";
            mcbpV1RemotePaymentData.track2EquivalentData = "";
        }


        return (mcbpV1RemotePaymentData);
    }

}
