package com.sylatix.mcbp.provisioning.simulator.core.output.mcbpv1.profile;

import flexjson.JSON;

public class McbpV1DigitizedCardProfileBusinessLogic {
    @JSON(name="securityWord")
    public String securityWord;
    @JSON(name="applicationLifeCycleData")
    public String applicationLifeCycleData;
    @JSON(name="CVM_ResetTimeout")
    public int cvmResetTimeout;
    @JSON(name="dualTapResetTimeout")
    public int dualTapResetTimeout;
    @JSON(name="magstripeCVM_IssuerOptions")
    public McbpV1CvmIssuerOptions magstripeCvmIssuerOptions;
    @JSON(name="mChipCVM_IssuerOptions")
    public McbpV1CvmIssuerOptions mChipCVM_IssuerOptions;
    @JSON(name="cardholderValidators")
    public McbpV1CardholderValidators cardholderValidators;
}
