/*
 * Holds one MDES record; the record number is an int, so it is written as a JSON number.
 */
package com.sylatix.mcbp.provisioning.simulator.core.output.mdes.profile;

import flexjson.JSON;

public class MdesRecords {

    @JSON(name = "sfi")
    public String sfi;

    @JSON(name = "recordNumber")
    public int recordNumber;

    @JSON(name = "recordValue")
    public String recordValue;

}
