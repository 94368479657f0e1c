package com.ixdedor.mobilecard.hce.hcecipher;

/**
 * SeM 모듈의 단말 정보 오류. 일반 실패와 달리 호출자에게 오류 코드(이름)로 알린다.
 */
public enum ErrCode {
	ERR_DEVICE_INFO(-1100);

	private final int mErrCode;

	ErrCode(int pErrCode) {
		mErrCode = pErrCode;
	}

	public int getErrCode() {
		return mErrCode;
	}
}
