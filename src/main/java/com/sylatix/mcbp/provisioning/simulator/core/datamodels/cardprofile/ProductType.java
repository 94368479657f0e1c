package com.sylatix.mcbp.provisioning.simulator.core.datamodels.cardprofile;

/**
 * Lists CREDIT before DEBIT, the reverse of AccountType, so the two enums' ordinals do not line
 * up.
 */
public enum ProductType {
    /**
     * Describes Credit card type.
     */
    CREDIT,
    /**
     * Describes debit card type.
     */
    DEBIT,
    /**
     * Describes commercial card type.
     */
    COMMERCIAL,
    /**
     * Describes Prepaid card type.
     */
    PREPAID,
    /**
     * Describes unknown card type.
     */
    UNKNOWN
}
