package com.ixdedor.mobilecard.hce.util;

import java.util.ArrayList;
import java.util.List;

/**
 * 거래 APDU 로그와 ARQC 검증 결과를 모은다.
 */
public class ApduLogDataManager {
	private static ApduLogDataManager mInstance = null;

	private final List<ApduLogData> mLogDataList = new ArrayList<ApduLogData>();
	private String mARQC;
	private String mARQCVerification;

	public static synchronized ApduLogDataManager getInstance() {
		if (mInstance == null) {
			mInstance = new ApduLogDataManager();
		}
		return mInstance;
	}

	public synchronized void insertLogData(ApduLogData.TYPE pType, byte[] pApdu) {
		mLogDataList.add(new ApduLogData(pType, pApdu));
	}

	public synchronized List<ApduLogData> getLogDataList() {
		return new ArrayList<ApduLogData>(mLogDataList);
	}

	public void setARQC(String pARQC) {
		mARQC = pARQC;
	}

	public void setARQCVerification(String pResult) {
		mARQCVerification = pResult;
	}
}
