/*
 * V1 JSON form of card risk management data, filled from the profile's MPP lite module.
 */
package com.sylatix.mcbp.provisioning.simulator.core.output.mcbpv1.profile;

import flexjson.JSON;

public class McbpV1CardRiskManagementData {

    @JSON(name="additionalCheckTable")
    public String additionalCheckTable;
    @JSON(name="CRM_CountryCode")
    public String crmCountryCode;
}
