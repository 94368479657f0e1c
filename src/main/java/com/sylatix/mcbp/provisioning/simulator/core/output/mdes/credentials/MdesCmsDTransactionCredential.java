/*
 * Holds one transaction credential for MDES output, filled by the V1 and V2 transcoders and
 * serialized by flexjson under the annotated names. The transcoders set atc from a hex string, and
 * every string field holds an upper-cased AES result, or null when that encryption failed.
 */
package com.sylatix.mcbp.provisioning.simulator.core.output.mdes.credentials;

import flexjson.JSON;

public class MdesCmsDTransactionCredential {

    /**
     * Stored as a number, so the transcoders parse the hex ATC first; an ATC of "0010" arrives
     * here as 16.
     */
    @JSON(name = "atc")
    public int atc;

    @JSON(name = "idn")
    public String idn;

    @JSON(name = "contactlessMdSessionKey")
    public String contactlessMdSessionKey;

    @JSON(name = "contactlessUmdSessionKey")
    public String contactlessUmdSessionKey;

    @JSON(name = "dsrpMdSessionKey")
    public String dsrpMdSessionKey;

    @JSON(name = "dsrpUmdSessionKey")
    public String dsrpUmdSessionKey;

    @JSON(name = "dsrpUmdSingleUseKey")
    public String dsrpUmdSingleUseKey;

    @JSON(name = "contactlessUmdSingleUseKey")
    public String contactlessUmdSingleUseKey;
}
