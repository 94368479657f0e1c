package com.sylatix.mcbp.provisioning.simulator.core.datamodels.cardprofile;

import flexjson.JSON;

/**
 * Cardholder verification options set by the issuer for one payment channel.
 */
public class CvmIssuerOptions {

	@JSON(name = "ackAlwaysRequiredIfCurrencyNotProvided")
	private boolean ackAlwaysRequiredIfCurrencyNotProvided;

	@JSON(name = "ackAlwaysRequiredIfCurrencyProvided")
	private boolean ackAlwaysRequiredIfCurrencyProvided;

	@JSON(name = "ackAutomaticallyResetByApplication")
	private boolean ackAutomaticallyResetByApplication;

	@JSON(name = "ackPreEntryAllowed")
	private boolean ackPreEntryAllowed;

	@JSON(name = "pinAlwaysRequiredIfCurrencyNotProvided")
	private boolean pinAlwaysRequiredIfCurrencyNotProvided;

	@JSON(name = "pinAlwaysRequiredIfCurrencyProvided")
	private boolean pinAlwaysRequiredIfCurrencyProvided;

	@JSON(name = "pinAutomaticallyResetByApplication")
	private boolean pinAutomaticallyResetByApplication;

	@JSON(name = "pinPreEntryAllowed")
	private boolean pinPreEntryAllowed;

	public boolean getAckAlwaysRequiredIfCurrencyNotProvided() {
		return ackAlwaysRequiredIfCurrencyNotProvided;
	}

	public void setAckAlwaysRequiredIfCurrencyNotProvided(boolean value) {
		this.ackAlwaysRequiredIfCurrencyNotProvided = value;
	}

	public boolean getAckAlwaysRequiredIfCurrencyProvided() {
		return ackAlwaysRequiredIfCurrencyProvided;
	}

	public void setAckAlwaysRequiredIfCurrencyProvided(boolean value) {
		this.ackAlwaysRequiredIfCurrencyProvided = value;
	}

	public boolean getAckAutomaticallyResetByApplication() {
		return ackAutomaticallyResetByApplication;
	}

	public void setAckAutomaticallyResetByApplication(boolean value) {
		this.ackAutomaticallyResetByApplication = value;
	}

	public boolean getAckPreEntryAllowed() {
		return ackPreEntryAllowed;
	}

	public void setAckPreEntryAllowed(boolean value) {
		this.ackPreEntryAllowed = value;
	}

	public boolean getPinAlwaysRequiredIfCurrencyNotProvided() {
		return pinAlwaysRequiredIfCurrencyNotProvided;
	}

	public void setPinAlwaysRequiredIfCurrencyNotProvided(boolean value) {
		this.pinAlwaysRequiredIfCurrencyNotProvided = value;
	}

	public boolean getPinAlwaysRequiredIfCurrencyProvided() {
		return pinAlwaysRequiredIfCurrencyProvided;
	}

	public void setPinAlwaysRequiredIfCurrencyProvided(boolean value) {
		this.pinAlwaysRequiredIfCurrencyProvided = value;
	}

	public boolean getPinAutomaticallyResetByApplication() {
		return pinAutomaticallyResetByApplication;
	}

	public void setPinAutomaticallyResetByApplication(boolean value) {
		this.pinAutomaticallyResetByApplication = value;
	}

	public boolean getPinPreEntryAllowed() {
		return pinPreEntryAllowed;
	}

	public void setPinPreEntryAllowed(boolean value) {
		this.pinPreEntryAllowed = value;
	}
}
