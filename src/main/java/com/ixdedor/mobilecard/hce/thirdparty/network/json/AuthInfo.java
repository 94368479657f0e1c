package com.ixdedor.mobilecard.hce.thirdparty.network.json;

/**
 * 본인 인증용 단말 정보 (전화번호, 통신사).
 */
public class AuthInfo {
	private String phoneNumber;
	private String networkOperatorName;

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public void setNetworkOperatorName(String networkOperatorName) {
		this.networkOperatorName = networkOperatorName;
	}
}
