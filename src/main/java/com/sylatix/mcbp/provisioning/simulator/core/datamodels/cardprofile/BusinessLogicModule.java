/*
 * Groups the business-logic settings of a card profile: a security word, two int timeouts,
 * application life-cycle data, a nested CardholderValidators, and two separate CvmIssuerOptions
 * objects, one for magstripe and one for mChip. The flexjson annotations give each field its JSON
 * key, and the nested objects are stored by reference exactly as passed.
 */
package com.sylatix.mcbp.provisioning.simulator.core.datamodels.cardprofile;

import flexjson.JSON;

public class BusinessLogicModule {

	@JSON(name = "securityWord")
	private String securityWord ;

	@JSON(name = "dualTapResetTimeout")
	private int dualTapResetTimeout ;

	@JSON(name = "magstripeCvmIssuerOptions")
	private CvmIssuerOptions magstripeCvmIssuerOptions ;

	@JSON(name = "mChipCvmIssuerOptions")
	private CvmIssuerOptions mChipCvmIssuerOptions ;

	@JSON(name = "applicationLifeCycleData")
	private String applicationLifeCycleData ;

	@JSON(name = "cardholderValidators")
	private CardholderValidators cardholderValidators ;

	@JSON(name = "cvmResetTimeout")
	private int cvmResetTimeout ;

	public String getSecurityWord() {
		return securityWord;
	}

	/**
	 * Only this string is upper-cased in this class; applicationLifeCycleData is kept exactly as
	 * passed. A null security word throws NullPointerException.
	 */
	public void setSecurityWord(String securityWord) {
		this.securityWord = securityWord.toUpperCase();
	}

	public int getDualTapResetTimeout() {
		return dualTapResetTimeout;
	}

	/**
	 * The int timeouts default to 0 when never set. No setter here checks range or sign, so a
	 * negative value is stored as given.
	 */
	public void setDualTapResetTimeout(int dualTapResetTimeout) {
		this.dualTapResetTimeout = dualTapResetTimeout;
	}

	public CvmIssuerOptions getMagstripeCvmIssuerOptions() {
		return magstripeCvmIssuerOptions;
	}

	/**
	 * The magstripe and mChip options are independent references. If the same instance is passed
	 * to both setters, a later change to it shows up in both.
	 */
	public void setMagstripeCvmIssuerOptions(CvmIssuerOptions magstripeCvmIssuerOptions) {
		this.magstripeCvmIssuerOptions = magstripeCvmIssuerOptions;
	}

	public CvmIssuerOptions getMChipCvmIssuerOptions() {
		return mChipCvmIssuerOptions;
	}

	public void setMChipCvmIssuerOptions(CvmIssuerOptions mChipCvmIssuerOptions) {
		this.mChipCvmIssuerOptions = mChipCvmIssuerOptions;
	}

	public String getApplicationLifeCycleData() {
		return applicationLifeCycleData;
	}

	public void setApplicationLifeCycleData(String applicationLifeCycleData) {
		this.applicationLifeCycleData = applicationLifeCycleData;
	}

	public CardholderValidators getCardholderValidators() {
		return cardholderValidators;
	}

	public void setCardholderValidators(CardholderValidators cardholderValidators) {
		this.cardholderValidators = cardholderValidators;
	}

	public int getCvmResetTimeout() {
		return cvmResetTimeout;
	}

	public void setCvmResetTimeout(int cvmResetTimeout) {
		this.cvmResetTimeout = cvmResetTimeout;
	}

}
