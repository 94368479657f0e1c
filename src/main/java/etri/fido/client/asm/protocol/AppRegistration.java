package etri.fido.client.asm.protocol;

public class AppRegistration {
	private String appID;
	private String[] keyIDs;

	public String getAppID() {
		return appID;
	}

	public String[] getKeyIDs() {
		return keyIDs;
	}
}
