package com.sylatix.mcbp.provisioning.simulator.core.datamodels.cardprofile;

/**
 * UMD generation choices; the profile keeps its choice as a plain string.
 */
public enum UmdGenerationModel {
    /**
     * Generate a valid UMD on CDCVM.
     */
    GENERATE_VALID_UMD_ON_CDCVM,
    /**
     * Always generate a valid UMD.
     */
    ALWAYS_GENERATE_VALID_UMD,
    /**
     * Always generate a random UMD.
     */
    ALWAYS_GENERATE_RANDOM_UMD
}
