/*
 * Holds one record in V1 form, with the record number, value and SFI all kept as strings.
 */
package com.sylatix.mcbp.provisioning.simulator.core.output.mcbpv1.profile;

import flexjson.JSON;

public class McbpV1Record {
    @JSON(name="recordNumber")
    public String recordNumber;

    @JSON(name="recordValue")
    public String recordValue;

    @JSON(name="SFI")
    public String sfi;
}
