package com.sylatix.mcbp.provisioning.simulator.core.datamodels.cardprofile;

/**
 * Card account category; UNKNOWN covers any value outside debit and credit.
 */
public enum AccountType {
    /**
     * Describes debit card type.
     */
    DEBIT,
    /**
     * Describes credit card type.
     */
    CREDIT,
    /**
     * Describes unknown card type.
     */
    UNKNOWN
}
