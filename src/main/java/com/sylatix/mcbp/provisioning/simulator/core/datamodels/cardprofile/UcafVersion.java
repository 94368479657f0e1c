package com.sylatix.mcbp.provisioning.simulator.core.datamodels.cardprofile;

/**
 * UCAF generation option; the profile stores its choice as a plain string.
 */
public enum UcafVersion {
    /**
     * Describes UCAF generation option V0.
     */
    V0,
    /**
     * Describes UCAF generation option V0_PLUS.
     */
    V0_PLUS
}
