package com.sylatix.mcbp.provisioning.simulator.core.datamodels.cardprofile;

import flexjson.JSON;

/**
 * MPP Lite module: card risk management, contactless and (optional, may be null) remote payment data.
 */
public class MppLiteModule {

	@JSON(name = "cardRiskManagementData")
	private CardRiskManagementData cardRiskManagementData;

	@JSON(name = "contactlessPaymentData")
	private ContactlessPaymentData contactlessPaymentData;

	@JSON(name = "remotePaymentData")
	private RemotePaymentData remotePaymentData;

	public CardRiskManagementData getCardRiskManagementData() {
		return cardRiskManagementData;
	}

	public void setCardRiskManagementData(CardRiskManagementData cardRiskManagementData) {
		this.cardRiskManagementData = cardRiskManagementData;
	}

	public ContactlessPaymentData getContactlessPaymentData() {
		return contactlessPaymentData;
	}

	public void setContactlessPaymentData(ContactlessPaymentData contactlessPaymentData) {
		this.contactlessPaymentData = contactlessPaymentData;
	}

	public RemotePaymentData getRemotePaymentData() {
		return remotePaymentData;
	}

	public void setRemotePaymentData(RemotePaymentData remotePaymentData) {
		this.remotePaymentData = remotePaymentData;
	}
}
