package com.sylatix.mcbp.provisioning.simulator.core.output.mdes.profile.v1;

import com.sylatix.mcbp.provisioning.simulator.core.output.mdes.profile.CardProfile;

import flexjson.JSON;

/**
 * Root of the V1 JSON output.
 */
public class MdesDigitizedCardProfileV1 implements CardProfile {
    @JSON(name = "digitizedCardId")
    public String digitizedCardId;
    @JSON(name = "cardMetadata")
    public String cardMetadata;
    @JSON(name = "maximumPinTry")
    public int maximumPinTry;
    @JSON(name = "businessLogicModule")
    public MdesBusinessLogicModule businessLogicModule;
    @JSON(name = "mppLiteModule")
    public MdesMppLiteModule mppLiteModule;
}
