package com.sylatix.mcbp.provisioning.simulator.core.datamodels.cardprofile;

/**
 * Cardholder verification model; only CDCVM_ALWAYS is described as dual tap.
 */
public enum CvmModel {
    /**
     * Describes Cdcvm-always (Dual Tap).
     */
    CDCVM_ALWAYS,
    /**
     * Describes Flexible Cdcvm (Single Tap).
     */
    FLEXIBLE_CDCVM,
    /**
     * Describes Card-Like (Single Tap).
     */
    CARD_LIKE
}
