package com.ixdedor.mobilecard.hce.common;

/**
 * SDK를 쓰는 제휴 앱 구분(TRID).
 */
public enum ApiPkgInfo {
	MISP("MISP"),
	KT("KT"),
	SPC("SPC"),
	QPASS("QPASS");

	private final String mTrid;

	ApiPkgInfo(String pTrid) {
		mTrid = pTrid;
	}

	public String getTRID() {
		return mTrid;
	}

	public boolean isTRID(String pTrid) {
		return mTrid.equals(pTrid);
	}
}
