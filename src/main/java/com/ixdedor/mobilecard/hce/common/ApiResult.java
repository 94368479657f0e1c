package com.ixdedor.mobilecard.hce.common;

public enum ApiResult {
	SUCCESS("0000"),
	FAIL("9999"),
	FAIL_REQUEST_API("9001"),
	FAIL_EMPTY_DATA("9002"),
	SERVICE_AVAILABLE("1000"),
	SERVICE_NOT_AVAILABLE("1001"),
	SERVICE_ACTION_RECOMMENDED("1002"),
	NEED_NFC_ACTIVATE("1003"),
	NEED_HCE_ACTIVATE("1004"),
	EMPTY_PARTNERID("2001"),
	NOT_EQUAL_PARTNERID("2002"),
	FAIL_PAYMENT("3001"),
	FAIL_PAYMENT_TIMEOUT("3002");

	private final String mResCode;

	ApiResult(String pResCode) {
		mResCode = pResCode;
	}

	public String getResCode() {
		return mResCode;
	}
}
