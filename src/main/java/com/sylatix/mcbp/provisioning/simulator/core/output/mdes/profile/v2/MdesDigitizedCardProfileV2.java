/*
 * Root object of the version 2 profile: the transcoder sets its version, wallet data and M/Chip
 * profile, then flexjson serializes it.
 */
package com.sylatix.mcbp.provisioning.simulator.core.output.mdes.profile.v2;

import com.sylatix.mcbp.provisioning.simulator.core.output.mdes.profile.CardProfile;

import flexjson.JSON;

public class MdesDigitizedCardProfileV2 implements CardProfile {
	@JSON(name = "version")
	public String version;

	@JSON(name = "walletRelatedData")
	public MdesWalletRelatedData walletRelatedData;

	@JSON(name = "mchipCardProfile")
	public MdesMchipCardProfile mchipCardProfile;

}
