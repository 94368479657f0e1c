/*
 * V1 JSON wrapper for one single-use key: its ID goes under DC_SUK_ID and its content under
 * DC_SUK_CONTENT. McbpV1CredentialsTranscoder fills the public fields.
 */
package com.sylatix.mcbp.provisioning.simulator.core.output.mcbpv1.credentials;

import flexjson.JSON;

public class McbpV1SingleUseKey {

    ///////////////////////////////////////////////////////////////////////////
    // Private and Public Members
    ///////////////////////////////////////////////////////////////////////////
    @JSON(name="DC_SUK_ID")
    public String digitizedCardSingleUseKeyId;
    @JSON(name="DC_SUK_CONTENT")
    public McbpV1SingleUseKeyContent mcbpV1SingleUseKeyContent;
}
