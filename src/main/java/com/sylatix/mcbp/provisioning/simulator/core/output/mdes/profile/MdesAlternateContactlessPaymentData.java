/*
 * Holds the alternate contactless payment data as strings, which flexjson writes under the
 * annotated names.
 */
package com.sylatix.mcbp.provisioning.simulator.core.output.mdes.profile;

import flexjson.JSON;

public class MdesAlternateContactlessPaymentData {

    @JSON(name = "ciacDecline")
    public String ciacDecline;

    @JSON(name = "paymentFci")
    public String paymentFci;

    @JSON(name = "aid")
    public String aid;

    @JSON(name = "cvrMaskAnd")
    public String cvrMaskAnd;

    @JSON(name = "gpoResponse")
    public String gpoResponse;
}
