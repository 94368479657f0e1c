/*
 * Public fields that hold one single-use key's content for V1 output. flexjson annotations rename
 * them to keys such as ATC, IDN and SUK_CL_UMD, and McbpV1CredentialsTranscoder fills them.
 */
package com.sylatix.mcbp.provisioning.simulator.core.output.mcbpv1.credentials;

import flexjson.JSON;

public class McbpV1SingleUseKeyContent {

    ///////////////////////////////////////////////////////////////////////////
    // Private and Public Members
    ///////////////////////////////////////////////////////////////////////////
    @JSON(name="hash")
    public String hash;

    @JSON(name="ATC")
    public String atc;

    /**
     * Holds the sixteen-character slice taken from the full IDN, not the whole value.
     */
    @JSON(name="IDN")
    public String idn;

    @JSON(name="SUK_CL_UMD")
    public String sukContactlessUmd;

    @JSON(name="SK_CL_MD")
    public String sessionKeyContactlessMd;

    @JSON(name="SUK_RP_UMD")
    public String sukRemotePaymentUmd;

    @JSON(name="SK_RP_MD")
    public String sessionKeyRemotePaymentMd;

    @JSON(name="SUKInfo")
    public String sukInfo;


}
