/*
 * Groups the risk management, contactless and remote payment data of the V1 profile, where the
 * remote data is null when the source profile has none.
 */
package com.sylatix.mcbp.provisioning.simulator.core.output.mdes.profile.v1;

import com.sylatix.mcbp.provisioning.simulator.core.output.mdes.profile.MdesContactlessPaymentData;

import flexjson.JSON;

public class MdesMppLiteModule {
	
	@JSON(name="cardRiskManagementData")
	public MdesCardRiskManagementData  cardRiskManagementData;
	
	@JSON(name="contactlessPaymentData")
	public MdesContactlessPaymentData contactlessPaymentData;
	
	/**
	 * The JSON key is remotePaymentData even though the Java field name differs.
	 */
	@JSON(name="remotePaymentData")
	public MdesRemotePaymentData mdesRemotePaymentData;

}
