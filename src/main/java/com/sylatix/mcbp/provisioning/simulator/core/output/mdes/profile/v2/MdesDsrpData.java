/*
 * Holds the remote-payment fields of the version 2 profile; the transcoder fills it only when the
 * card supports remote payment, and otherwise the M/Chip profile carries null here.
 */
package com.sylatix.mcbp.provisioning.simulator.core.output.mdes.profile.v2;

import flexjson.JSON;

public class MdesDsrpData {
	@JSON(name = "expirationDate")
	public String mExpirationDate;

	@JSON(name = "aip")
	public String mAip;
	
	@JSON(name = "track2EquivalentData")
	public String mTrack2Equivalent;

	@JSON(name = "panSequenceNumber")
	public String mPanSequenceNumber;
	
	@JSON(name = "issuerApplicationData")
	public String mIssuerApplicationData;

	@JSON(name = "umdGeneration")
	public String mUmdGeneration;
	
	@JSON(name = "cvmModel")
	public String mCvmModel;
	
	@JSON(name = "par")
	public String mPar;
	
	@JSON(name = "ucafVersion")
	public String mUcafVersion;
	
}
