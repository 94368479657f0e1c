/*
 * Wraps the cardholder validators value so that it is written under the CVM key.
 */
package com.sylatix.mcbp.provisioning.simulator.core.output.mcbpv1.profile;

import flexjson.JSON;

public class McbpV1CardholderValidators {

    @JSON(name="CVM")
    public String cvm;
}
