/*
 * Declares the contract for turning a digitized card profile into JSON text.
 */
package com.sylatix.mcbp.provisioning.simulator.core.output;

import com.sylatix.mcbp.provisioning.simulator.core.datamodels.cardprofile.DigitizedCardProfile;

public interface CardProfileTranscoder {
    String toJson(DigitizedCardProfile d);
}
