/*
 * Holds common card fields for the version 2 profile; flexjson writes each public field under the
 * name in its @JSON annotation.
 */
package com.sylatix.mcbp.provisioning.simulator.core.output.mdes.profile.v2;

import flexjson.JSON;

public class MdesCommonData {
	@JSON(name = "digitizedCardId")
	public String mDigitizedCardId;

	@JSON(name = "productType")
	public String mProductType;
	
	@JSON(name = "accountType")
	public String mAccountType;
	
	@JSON(name = "isTransactionIdRequired")
	public boolean isTransactionIdRequired;

	@JSON(name = "pan")
	public String mPan;

	@JSON(name = "cardCountryCode")
	public String mCardCountryCode;
}
