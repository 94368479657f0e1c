package com.sylatix.mcbp.provisioning.simulator.core.output.mdes.profile;

import com.sylatix.mcbp.provisioning.simulator.core.output.mdes.profile.v2.MdesTrack1ConstructionData;
import com.sylatix.mcbp.provisioning.simulator.core.output.mdes.profile.v2.MdesTrack2ConstructionData;

import flexjson.JSON;

/**
 * Contactless data of both MDES versions; each transcoder excludes the fields its version does not have.
 */
public class MdesContactlessPaymentData {

    @JSON(name = "aid")
    public String aid;

    @JSON(name = "ppseFci")
    public String ppseFci;

    @JSON(name = "paymentFci")
    public String paymentFci;

    @JSON(name = "gpoResponse")
    public String gpoResponse;

    @JSON(name = "cdol1RelatedDataLength")
    public String cdol1RelatedDataLengthV1;

    @JSON(name = "cdol1RelatedDataLengthV2")
    public Integer cdol1RelatedDataLengthV2;

    @JSON(name = "ciacDecline")
    public String ciacDecline;

    @JSON(name = "cvrMaskAnd")
    public String cvrMaskAnd;

    @JSON(name = "issuerApplicationData")
    public String issuerApplicationData;

    @JSON(name = "iccPrivateKeyCrtComponents")
    public MdesIccPrivateKeyCrtComponents iccPrivateKeyCrtComponents;

    @JSON(name = "protectedIccPrivateKeyCrtComponents")
    public MdesIccPrivateKeyCrtComponents protectedIccPrivateKeyCrtComponents;

    @JSON(name = "ciacDeclineOnPpms")
    public String ciacDeclineOnPpms;

    @JSON(name = "pinIvCvc3Track2")
    public String pinIvCvc3Track2;

    @JSON(name = "isTransitSupported")
    public Boolean isTransitSupported;

    @JSON(name = "isUsAipMaskingSupported")
    public Boolean isUsAipMaskingSupported;

    @JSON(name = "cvmModel")
    public String cvmModel;

    @JSON(name = "umdGeneration")
    public String umdGeneration;

    @JSON(name = "records")
    public MdesRecords[] records;

    @JSON(name = "alternateContactlessPaymentData")
    public MdesAlternateContactlessPaymentData alternateContactlessPaymentData;

    @JSON(name = "track1ConstructionData")
    public MdesTrack1ConstructionData track1ConstructionData;

    @JSON(name = "track2ConstructionData")
    public MdesTrack2ConstructionData track2ConstructionData;
}
