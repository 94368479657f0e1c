/*
 * Root object of CMS-C output, which pairs the V1 profile with iccKek (the encrypted data key) and
 * kekId (the id of the key used to encrypt it).
 */
package com.sylatix.mcbp.provisioning.simulator.core.output.mdes.profile.v1;

import com.sylatix.mcbp.provisioning.simulator.core.output.mdes.profile.CardProfile;

import flexjson.JSON;

public class MdesCmsCoreDigitizedCardProfile {

    @JSON(name = "cardProfile")
    public CardProfile cardProfile;
    @JSON(name = "iccKek")
    public String iccKek;
    @JSON(name = "kekId")
    public String kekId;

}
