package etri.fido.uaf.application;

/**
 * RP 서버에 전달하는 사용자/단말 정보
 */
public class RpContext {
	private String userName;
	private String deviceId;
	private String authType;
	private String authenticator;

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setAuthType(String authType) {
		this.authType = authType;
	}

	public void setAuthenticator(String authenticator) {
		this.authenticator = authenticator;
	}
}
