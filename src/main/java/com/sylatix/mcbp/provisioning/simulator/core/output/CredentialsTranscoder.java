/*
 * Declares the contract for turning an array of single-use keys into JSON text.
 */
package com.sylatix.mcbp.provisioning.simulator.core.output;

import com.sylatix.mcbp.provisioning.simulator.core.datamodels.credentials.SingleUseKey;

public interface CredentialsTranscoder {
    String toJson(SingleUseKey[] suks);
}
