/*
 * Holds track 1 construction values, written by flexjson under the names in each field's @JSON
 * annotation.
 */
package com.sylatix.mcbp.provisioning.simulator.core.output.mdes.profile.v2;

import flexjson.JSON;

public class MdesTrack1ConstructionData {
	@JSON(name = "trackData")
	public String mTrackData;
	
	@JSON(name = "pUnAtc")
	public String mPunAtc;
	
	@JSON(name = "nAtc")
	public String mNAtc;
	
	@JSON(name = "pCvc3")
	public String mPCvc3;
}
