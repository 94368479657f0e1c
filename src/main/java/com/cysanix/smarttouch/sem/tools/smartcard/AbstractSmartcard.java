package com.cysanix.smarttouch.sem.tools.smartcard;

/**
 * USIM 접근 인터페이스. 논리 채널 하나를 열고 APDU 를 주고받는다.
 */
public abstract class AbstractSmartcard {
	public static final byte[] RESULT_SUCCESS		= { (byte) 0x90, (byte) 0x00 };
	public static final byte[] ERROR_LENGTH			= { (byte) 0x67, (byte) 0x00 };
	public static final byte[] ERROR_P1P2			= { (byte) 0x6A, (byte) 0x86 };
	public static final byte[] ERROR_NOT_FOUND_AID	= { (byte) 0x6A, (byte) 0x82 };

	/** 논리 채널을 연다. @return 채널 번호, 실패 시 음수 */
	public abstract int connect();

	/** @return 0, 실패 시 음수 */
	public abstract int disconnect();

	/** @return 열린 채널 번호, 없으면 -1 */
	public abstract int getChannel();

	public abstract byte[] getATR();

	/** 열린 채널로 APDU 를 보내고 상태 바이트를 포함한 응답을 돌려준다. 실패 시 null */
	public abstract byte[] transmit(byte[] apdu);

	/** SELECT by AID. 9000 이 아니면 null */
	public byte[] cmdSELECT(byte[] aid) {
		byte[] apdu = new byte[5 + aid.length];
		apdu[1] = (byte) 0xA4;
		apdu[2] = (byte) 0x04;
		apdu[4] = (byte) aid.length;
		System.arraycopy(aid, 0, apdu, 5, aid.length);
		byte[] response = transmit(apdu);
		return isResponseSuccess(response) ? response : null;
	}

	public boolean isResponseSuccess(byte[] response) {
		return response != null && response.length >= 2
				&& response[response.length - 2] == RESULT_SUCCESS[0]
				&& response[response.length - 1] == RESULT_SUCCESS[1];
	}
}
