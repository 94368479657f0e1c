/*
 * Holds five text values for an alternate contactless payment. Each setter stores its value
 * upper-case, and the flexjson annotations write each one to JSON under the same name as its
 * field.
 */
package com.sylatix.mcbp.provisioning.simulator.core.datamodels.cardprofile;

import flexjson.JSON;

public class AlternateContactlessPaymentData {

    @JSON(name = "aid")
    private String aid ;

    @JSON(name = "ciacDecline")
    private String ciacDecline;

    @JSON(name = "cvrMaskAnd")
    private String cvrMaskAnd ;

    @JSON(name = "gpoResponse")
    private String gpoResponse ;

    @JSON(name = "paymentFci")
    private String paymentFci ;

    public String getPaymentFci() {
        return paymentFci;
    }

    /**
     * Each setter in this class upper-cases its argument, so a value set as "ab12" comes back from
     * the getter as "AB12". A null argument throws NullPointerException from toUpperCase instead
     * of clearing the field.
     */
    public void setPaymentFci(String paymentFci) {
        this.paymentFci = paymentFci.toUpperCase();
    }

    public String getGpoResponse() {
        return gpoResponse;
    }

    public void setGpoResponse(String gpoResponse) {
        this.gpoResponse = gpoResponse.toUpperCase();
    }

    public String getCvrMaskAnd() {
        return cvrMaskAnd;
    }

    public void setCvrMaskAnd(String cvrMaskAnd) {
        this.cvrMaskAnd = cvrMaskAnd.toUpperCase();
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid.toUpperCase();
    }

    public String getCiacDecline() {
        return ciacDecline;
    }

    public void setCiacDecline(String ciacDecline) {
        this.ciacDecline = ciacDecline.toUpperCase();
    }

}
