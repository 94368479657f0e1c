package com.ixdedor.mobilecard.hce.thirdparty.network.json;

/**
 * 웹 화면에 넘기는 카드 정보.
 */
public class BodyInfo {
	private String cardGdsNo;
	private String issueNo;
	private String tokenNo;

	public void setCardGdsNo(String cardGdsNo) {
		this.cardGdsNo = cardGdsNo;
	}

	public void setIssueNo(String issueNo) {
		this.issueNo = issueNo;
	}

	public void setTokenNo(String tokenNo) {
		this.tokenNo = tokenNo;
	}
}
