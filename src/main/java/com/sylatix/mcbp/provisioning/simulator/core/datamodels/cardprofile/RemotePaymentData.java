package com.sylatix.mcbp.provisioning.simulator.core.datamodels.cardprofile;

import flexjson.JSON;

/**
 * Remote payment (DSRP) values, each kept as an upper-cased hex string.
 */
public class RemotePaymentData {

	@JSON(name = "aip")
	private String aip;

	@JSON(name = "applicationExpiryDate")
	private String applicationExpiryDate;

	@JSON(name = "ciacDecline")
	private String ciacDecline;

	@JSON(name = "cvrMaskAnd")
	private String cvrMaskAnd;

	@JSON(name = "issuerApplicationData")
	private String issuerApplicationData;

	@JSON(name = "pan")
	private String pan;

	@JSON(name = "panSequenceNumber")
	private String panSequenceNumber;

	@JSON(name = "track2EquivalentData")
	private String track2EquivalentData;

	public String getAip() {
		return aip;
	}

	public void setAip(String aip) {
		this.aip = aip.toUpperCase();
	}

	public String getApplicationExpiryDate() {
		return applicationExpiryDate;
	}

	public void setApplicationExpiryDate(String applicationExpiryDate) {
		this.applicationExpiryDate = applicationExpiryDate.toUpperCase();
	}

	public String getCiacDecline() {
		return ciacDecline;
	}

	public void setCiacDecline(String ciacDecline) {
		this.ciacDecline = ciacDecline.toUpperCase();
	}

	public String getCvrMaskAnd() {
		return cvrMaskAnd;
	}

	public void setCvrMaskAnd(String cvrMaskAnd) {
		this.cvrMaskAnd = cvrMaskAnd.toUpperCase();
	}

	public String getIssuerApplicationData() {
		return issuerApplicationData;
	}

	public void setIssuerApplicationData(String issuerApplicationData) {
		this.issuerApplicationData = issuerApplicationData.toUpperCase();
	}

	public String getPan() {
		return pan;
	}

	public void setPan(String pan) {
		this.pan = pan.toUpperCase();
	}

	public String getPanSequenceNumber() {
		return panSequenceNumber;
	}

	public void setPanSequenceNumber(String panSequenceNumber) {
		this.panSequenceNumber = panSequenceNumber.toUpperCase();
	}

	public String getTrack2EquivalentData() {
		return track2EquivalentData;
	}

	public void setTrack2EquivalentData(String track2EquivalentData) {
		this.track2EquivalentData = track2EquivalentData.toUpperCase();
	}
}
