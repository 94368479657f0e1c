package com.sylatix.mcbp.provisioning.simulator.core.output.mdes.profile.v1;

import flexjson.JSON;

public class MdesRemotePaymentData {
    @JSON(name = "aip")
    public String aip;
    @JSON(name = "applicationExpiryDate")
    public String applicationExpiryDate;
    @JSON(name = "ciacDecline")
    public String ciacDecline;
    @JSON(name = "cvrMaskAnd")
    public String cvrMaskAnd;
    @JSON(name = "issuerApplicationData")
    public String issuerApplicationData;
    @JSON(name = "pan")
    public String pan;
    @JSON(name = "panSequenceNumber")
    public String panSequenceNumber;
    @JSON(name = "track2Equivalent")
    public String track2Equivalent;
}
