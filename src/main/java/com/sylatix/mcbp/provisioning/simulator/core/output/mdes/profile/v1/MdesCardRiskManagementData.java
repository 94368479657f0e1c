/*
 * Holds the card risk management country code and additional check table, which the transcoder
 * copies unchanged.
 */
package com.sylatix.mcbp.provisioning.simulator.core.output.mdes.profile.v1;

import flexjson.JSON;

public class MdesCardRiskManagementData {

    @JSON(name = "crmCountryCode")
    public String crmCountryCode;
    @JSON(name = "additionalCheckTable")
    public String additionalCheckTable;

}
