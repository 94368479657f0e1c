package com.sylatix.mcbp.provisioning.simulator.core.datamodels.cardprofile;

import flexjson.JSON;

/**
 * Contactless payment values; the hex strings are kept upper-cased.
 */
public class ContactlessPaymentData {

	@JSON(name = "aid")
	private String aid;

	@JSON(name = "ppseFci")
	private String ppseFci;

	@JSON(name = "paymentFci")
	private String paymentFci;

	@JSON(name = "gpoResponse")
	private String gpoResponse;

	@JSON(name = "cdol1RelatedDataLength")
	private int cdol1RelatedDataLength;

	@JSON(name = "ciacDecline")
	private String ciacDecline;

	@JSON(name = "cvrMaskAnd")
	private String cvrMaskAnd;

	@JSON(name = "issuerApplicationData")
	private String issuerApplicationData;

	@JSON(name = "iccPrivateKeyCrtComponents")
	private IccPrivateKeyCrtComponents iccPrivateKeyCrtComponents;

	@JSON(name = "pinIvCvc3Track2")
	private String pinIvCvc3Track2;

	@JSON(name = "ciacDeclineOnPpms")
	private String ciacDeclineOnPpms;

	@JSON(name = "alternateContactlessPaymentData")
	private AlternateContactlessPaymentData alternateContactlessPaymentData;

	@JSON(name = "records")
	private Record[] records;

	public String getAid() {
		return aid;
	}

	public void setAid(String aid) {
		this.aid = aid.toUpperCase();
	}

	public String getPpseFci() {
		return ppseFci;
	}

	public void setPpseFci(String ppseFci) {
		this.ppseFci = ppseFci.toUpperCase();
	}

	public String getPaymentFci() {
		return paymentFci;
	}

	public void setPaymentFci(String paymentFci) {
		this.paymentFci = paymentFci.toUpperCase();
	}

	public String getGpoResponse() {
		return gpoResponse;
	}

	public void setGpoResponse(String gpoResponse) {
		this.gpoResponse = gpoResponse.toUpperCase();
	}

	public int getCdol1RelatedDataLength() {
		return cdol1RelatedDataLength;
	}

	public void setCdol1RelatedDataLength(int cdol1RelatedDataLength) {
		this.cdol1RelatedDataLength = cdol1RelatedDataLength;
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

	public IccPrivateKeyCrtComponents getIccPrivateKeyCrtComponents() {
		return iccPrivateKeyCrtComponents;
	}

	public void setIccPrivateKeyCrtComponents(IccPrivateKeyCrtComponents iccPrivateKeyCrtComponents) {
		this.iccPrivateKeyCrtComponents = iccPrivateKeyCrtComponents;
	}

	public String getPinIvCvc3Track2() {
		return pinIvCvc3Track2;
	}

	public void setPinIvCvc3Track2(String pinIvCvc3Track2) {
		this.pinIvCvc3Track2 = pinIvCvc3Track2.toUpperCase();
	}

	public String getCiacDeclineOnPpms() {
		return ciacDeclineOnPpms;
	}

	public void setCiacDeclineOnPpms(String ciacDeclineOnPpms) {
		this.ciacDeclineOnPpms = ciacDeclineOnPpms.toUpperCase();
	}

	public AlternateContactlessPaymentData getAlternateContactlessPaymentData() {
		return alternateContactlessPaymentData;
	}

	public void setAlternateContactlessPaymentData(AlternateContactlessPaymentData alternateContactlessPaymentData) {
		this.alternateContactlessPaymentData = alternateContactlessPaymentData;
	}

	public Record[] getRecords() {
		return records;
	}

	public void setRecords(Record[] records) {
		this.records = records;
	}
}
