package com.sylatix.mcbp.provisioning.simulator.core.output.mcbpv1.profile;

import flexjson.JSON;

public class McbpV1ContactlessPaymentData {
    @JSON(name="AID")
    public String aid;
    @JSON(name="PPSE_FCI")
    public String ppseFci;
    @JSON(name="paymentFCI")
    public String paymentFci;
    @JSON(name="GPO_Response")
    public String gpoResponse;
    @JSON(name="CDOL1_RelatedDataLength")
    public int cdol1RelatedDataLength;
    @JSON(name="CIAC_Decline")
    public String ciacDecline;
    @JSON(name="CVR_MaskAnd")
    public String cvrMaskAnd;
    @JSON(name="issuerApplicationData")
    public String issuerApplicationData;
    @JSON(name="ICC_privateKey_a")
    public String iccPrivateKeyA;
    @JSON(name="ICC_privateKey_p")
    public String iccPrivateKeyP;
    @JSON(name="ICC_privateKey_q")
    public String iccPrivateKeyQ;
    @JSON(name="ICC_privateKey_dp")
    public String iccPrivateKeyDp;
    @JSON(name="ICC_privateKey_dq")
    public String iccPrivateKeyDq;
    @JSON(name="CIAC_DeclineOnPPMS")
    public String ciacDeclineOnPpms;
    @JSON(name="pinIV_CVC3_Track2")
    public String pinIvCvc3Track2;
    @JSON(name="records")
    public McbpV1Record[] records;
    @JSON(name="alternateContactlessPaymentData")
    public McbpV1AlternateContactlessPaymentData alternateContactlessPaymentData;
}
