package com.sylatix.mcbp.provisioning.simulator.core.datamodels.cardprofile;

/**
 * Cardholder verification methods; the profile keeps its choice as a plain string.
 */
public enum CardholderValidator {
    /**
     * Describes Mobile PIN.
     */
    MOBILE_PIN,
    /**
     * Describes Locally Verified cdcvm.
     */
    LOCALLY_VERIFIED_CDCVM
}
