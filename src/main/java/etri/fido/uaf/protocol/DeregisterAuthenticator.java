package etri.fido.uaf.protocol;

public class DeregisterAuthenticator {
	private String aaid;
	private String keyID;

	public String getAAID() {
		return aaid;
	}

	public String getKeyID() {
		return keyID;
	}
}
