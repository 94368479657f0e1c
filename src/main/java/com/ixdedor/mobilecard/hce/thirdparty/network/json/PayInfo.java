package com.ixdedor.mobilecard.hce.thirdparty.network.json;

/**
 * 결제 결과 (웹 화면의 resStartPayment로 전달).
 */
public class PayInfo {
	private String type;
	private String amount;
	private String date;
	private String countryCode;
	private String currentCode;
	private String failCode;

	public void setType(String type) {
		this.type = type;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public void setCurrentCode(String currentCode) {
		this.currentCode = currentCode;
	}

	public void setFailCode(String failCode) {
		this.failCode = failCode;
	}
}
