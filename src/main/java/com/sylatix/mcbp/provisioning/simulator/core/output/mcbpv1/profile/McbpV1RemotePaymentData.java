package com.sylatix.mcbp.provisioning.simulator.core.output.mcbpv1.profile;

import flexjson.JSON;

public class McbpV1RemotePaymentData {
    @JSON(name="AIP")
    public String aip;
    @JSON(name="applicationExpiryDate")
    public String applicationExpiryDate;
    @JSON(name="CIAC_Decline")
    public String ciacDecline;
    @JSON(name="CVR_MaskAnd")
    public String cvrMaskAnd;
    @JSON(name="issuerApplicationData")
    public String issuerApplicationData;
    @JSON(name="PAN")
    public String pan;
    @JSON(name="PAN_SequenceNumber")
    public String panSequenceNumber;
    @JSON(name="track2EquivalentData")
    public String track2EquivalentData;
}
