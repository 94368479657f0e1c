package etri.fido.auth.common.asm.command;

public class DeregisterIn {
	private String appID;
	private String keyID;

	public String getAppID() {
		return appID;
	}

	public String getKeyID() {
		return keyID;
	}
}
