package com.ixdedor.mobilecard.hce.util;

/**
 * 단말과 주고받은 APDU 한 건.
 */
public class ApduLogData {
	public enum TYPE {
		REQUEST, RESPONSE
	}

	private final TYPE mType;
	private final byte[] mApdu;
	private final long mTime;

	public ApduLogData(TYPE pType, byte[] pApdu) {
		mType = pType;
		mApdu = pApdu == null ? null : pApdu.clone();
		mTime = System.currentTimeMillis();
	}

	public TYPE getType() {
		return mType;
	}

	public byte[] getApdu() {
		return mApdu;
	}

	public long getTime() {
		return mTime;
	}
}
