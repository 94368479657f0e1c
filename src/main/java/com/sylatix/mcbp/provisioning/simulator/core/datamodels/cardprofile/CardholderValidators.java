/*
 * Wraps a single cardholder-validators string under the JSON key of the same name. Unlike most
 * string setters in this package, the setter stores the value as given, without upper-casing, so
 * null is accepted.
 */
package com.sylatix.mcbp.provisioning.simulator.core.datamodels.cardprofile;

import flexjson.JSON;

public class CardholderValidators {

    @JSON(name = "cardholderValidators")
    private String cardholderValidators;

    public String getCardholderValidators() {
        return cardholderValidators;
    }

    public void setCardholderValidators(String cardholderValidators) {
        this.cardholderValidators = cardholderValidators;
    }

    @Override
    public String toString() {
        return "CardholderValidators [cardholderValidators=" + cardholderValidators + "]";
    }


}
