/*
 * Holds the MDES V1 business logic settings that the transcoder copies from the internal profile,
 * and flexjson writes each public field under its annotated name. The transcoder fills
 * cardholderValidators as a one-element array.
 */
package com.sylatix.mcbp.provisioning.simulator.core.output.mdes.profile.v1;

import flexjson.JSON;

public class MdesBusinessLogicModule {
    @JSON(name = "cvmResetTimeout")
    public int cvmResetTimeout;
    @JSON(name = "dualTapResetTimeout")
    public int dualTapResetTimeout;
    @JSON(name = "magstripeCvmIssuerOptions")
    public MdesMagstripeCvmIssuerOptions magstripeCvmIssuerOptions;
    @JSON(name = "mChipCvmIssuerOptions")
    public MdesMChipCvmIssuerOptions mChipCvmIssuerOptions;
    @JSON(name = "cardholderValidators")
    public String[] cardholderValidators;
    @JSON(name = "applicationLifeCycleData")
    public String applicationLifeCycleData;
    @JSON(name = "securityWord")
    public String securityWord;
}
