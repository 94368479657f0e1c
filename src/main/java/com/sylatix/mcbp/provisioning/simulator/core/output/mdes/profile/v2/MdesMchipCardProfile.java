/*
 * Groups the common, contactless and remote-payment sections of the profile; the transcoder builds
 * them in that order, and the remote section may be null.
 */
package com.sylatix.mcbp.provisioning.simulator.core.output.mdes.profile.v2;

import com.sylatix.mcbp.provisioning.simulator.core.output.mdes.profile.MdesContactlessPaymentData;

import flexjson.JSON;

public class MdesMchipCardProfile {
	@JSON(name = "commonData")
	public MdesCommonData commonData;

	@JSON(name = "contactlessPaymentData")
	public MdesContactlessPaymentData contactlessPaymentData;

	@JSON(name = "dsrpData")
	public MdesDsrpData dsrpData;
}
