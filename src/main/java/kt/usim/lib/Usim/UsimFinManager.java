package kt.usim.lib.Usim;

import android.os.ServiceManager;

/**
 * USIM 금융 채널 API. "ktuca" 서비스가 있으면 UsimCardApi, 없으면 ktuca-jni 를 쓰는 UsimWallet 으로 처리한다.
 */
public class UsimFinManager {

	private static final long ERR_NO_PARAM = 2003L;
	// 마지막으로 핸들을 받은 등록 정보. regInfo 없이 핸들을 다시 받을 때 쓴다.
	private static byte[] lastRegInfo = null;

	private final ApduCipher cipher;

	public UsimFinManager() {
		cipher = ServiceManager.getService("ktuca") != null ? new UsimCardApi() : new UsimWallet();
	}

	/**
	 * 등록 정보(0xFF, 등록일시 BCD 6바이트, 사용 일수)를 확인하고 카드 핸들을 받는다. 기간이 지났으면 0x11.
	 */
	public long UFIN_GetHandle(byte[] appId, byte[] regInfo, byte[] handle, int[] handleLen) {
		if (regInfo == null) {
			regInfo = lastRegInfo;
		}
		if (regInfo == null || regInfo.length == 0 || handle == null || handleLen == null) {
			return ERR_NO_PARAM;
		}
		long ret = cipher.encryptBlock(appId == null ? new byte[2] : appId, regInfo, handle, handleLen);
		if (ret == 0) {
			lastRegInfo = regInfo;
		}
		return ret;
	}

	/** 논리 채널을 연다. 채널 번호는 channel[0] 에 */
	public long UFIN_Open(byte[] handle, byte[] channel, int[] channelLen) {
		if (handle == null || channel == null || channelLen == null) {
			return ERR_NO_PARAM;
		}
		return cipher.signData(handle, channel, channelLen);
	}

	public long UFIN_Transmit(byte[] handle, byte[] command, int commandLen, byte[] response, int[] responseLen) {
		if (handle == null || command == null || response == null || responseLen == null) {
			return ERR_NO_PARAM;
		}
		return cipher.decryptBlock(handle, command, commandLen, response, responseLen);
	}

	public long UFIN_Close(byte[] handle, byte channel) {
		if (handle == null) {
			return ERR_NO_PARAM;
		}
		return cipher.deriveKey(handle, channel);
	}
}
