/*
 * Wallet section holding the cardholder validator copied from the input profile.
 */
package com.sylatix.mcbp.provisioning.simulator.core.output.mdes.profile.v2;

import flexjson.JSON;

public class MdesWalletRelatedData {
	@JSON(name = "cardholderValidator")
	public String mCardholderValidator;
}
