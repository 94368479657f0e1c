/*
 * Groups the card risk management, remote payment and contactless payment data under one object,
 * which becomes the DC_CP_MPP entry of the V1 profile.
 */
package com.sylatix.mcbp.provisioning.simulator.core.output.mcbpv1.profile;

import flexjson.JSON;

public class McbpV1DigitizedCardProfileMpp {
    @JSON(name="cardRiskManagementData")
    public McbpV1CardRiskManagementData cardRiskManagementData;

    @JSON(name="remotePaymentData")
    public McbpV1RemotePaymentData remotePaymentData;

    @JSON(name="contactlessPaymentData")
    public McbpV1ContactlessPaymentData contactlessPaymentData;

}
