/*
 * Pairs a record number and an sfi with an upper-cased record value. The number and sfi are boxed
 * Byte, so each may be null and otherwise lies in -128 to 127.
 */
package com.sylatix.mcbp.provisioning.simulator.core.datamodels.cardprofile;

import flexjson.JSON;

public class Record {

	@JSON(name = "recordNumber")
	private Byte recordNumber ;

	@JSON(name = "sfi")
	private Byte sfi ;

	@JSON(name = "recordValue")
	private String recordValue ;

	public Byte getRecordNumber() {
		return recordNumber;
	}

	public void setRecordNumber(Byte recordNumber) {
		this.recordNumber = recordNumber;
	}

	public Byte getSfi() {
		return sfi;
	}

	public void setSfi(Byte sfi) {
		this.sfi = sfi;
	}

	public String getRecordValue() {
		return recordValue;
	}

	/**
	 * A null value throws NullPointerException here, while the two Byte setters accept null.
	 */
	public void setRecordValue(String recordValue) {
		this.recordValue = recordValue.toUpperCase();
	}


}
