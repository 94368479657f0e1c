/*
 * Holds the ICC private key CRT components as strings, written as p, q, dp, dq and u.
 */
package com.sylatix.mcbp.provisioning.simulator.core.output.mdes.profile;

import flexjson.JSON;

public class MdesIccPrivateKeyCrtComponents {

    @JSON(name = "p")
    public String pValue;

    @JSON(name = "q")
    public String qValue;

    @JSON(name = "dp")
    public String dpValue;

    @JSON(name = "dq")
    public String dqValue;

    @JSON(name = "u")
    public String uValue;
}
