package etri.fido.auth.common.asm.command;

public class AppRegistration {
	private String appID;
	private String[] keyIDs;

	public AppRegistration(String appID, String[] keyIDs) {
		this.appID = appID;
		this.keyIDs = keyIDs;
	}
}
