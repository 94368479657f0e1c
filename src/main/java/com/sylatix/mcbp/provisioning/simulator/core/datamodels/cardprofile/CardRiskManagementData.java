/*
 * Carries two strings for card risk management, stores both upper-case, and formats both in
 * toString.
 */
package com.sylatix.mcbp.provisioning.simulator.core.datamodels.cardprofile;

import flexjson.JSON;

public class CardRiskManagementData {

	@JSON(name = "additionalCheckTable")
	private String additionalCheckTable ;

	@JSON(name = "crmCountryCode")
	private String crmCountryCode ;

	public String getAdditionalCheckTable() {
		return additionalCheckTable;
	}

	/**
	 * Both setters upper-case their argument, so a null value throws NullPointerException instead
	 * of clearing the field.
	 */
	public void setAdditionalCheckTable(String additionalCheckTable) {
		this.additionalCheckTable = additionalCheckTable.toUpperCase();
	}

	public String getCrmCountryCode() {
		return crmCountryCode;
	}

	public void setCrmCountryCode(String crmCountryCode) {
		this.crmCountryCode = crmCountryCode.toUpperCase();
	}

	@Override
	public String toString() {
		return "CardRiskManagementData [additionalCheckTable=" + additionalCheckTable + ", crmCountryCode="
				+ crmCountryCode + "]";
	}

}
