/*
 * V1 JSON form of the alternate contactless data. McbpV1CardProfileTranscoder attaches it only
 * when the profile has such data.
 */
package com.sylatix.mcbp.provisioning.simulator.core.output.mcbpv1.profile;

import flexjson.JSON;

public class McbpV1AlternateContactlessPaymentData {
    @JSON(name = "AID")
    public String aid;
    @JSON(name = "GPO_Response")
    public String gpoResponse;
    @JSON(name = "paymentFCI")
    public String paymentFci;
    @JSON(name = "CIAC_Decline")
    public String ciacDecline;
    @JSON(name = "CVR_MaskAnd")
    public String cvrMaskAnd;
}
