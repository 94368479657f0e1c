/*
 * Holds one digitized card profile in the MCBP V1 output form as public fields, which flexjson
 * writes under the short key names given in each @JSON annotation. The business logic and MPP
 * parts are nested objects, while the LDE and MK parts are plain strings.
 */
package com.sylatix.mcbp.provisioning.simulator.core.output.mcbpv1.profile;

import flexjson.JSON;

public class McbpV1DigitizedCardProfile {

    @JSON(name="RP_Supported")
    public boolean rpSupported;

    @JSON(name="CL_Supported")
    public boolean clSupported;

    @JSON(name="DC_ID")
    public String digitizedCardId;

    @JSON(name="DC_CP_BL")
    public McbpV1DigitizedCardProfileBusinessLogic digitizedCardProfileBusinessLogic;

    @JSON(name="DC_CP_MPP")
    public McbpV1DigitizedCardProfileMpp digitizedCardProfileMpp;

    @JSON(name="DC_CP_LDE")
    public String digitizedCardProfileLde;

    @JSON(name="DC_CP_MK")
    public String digitizedCardProfileMk;

}
