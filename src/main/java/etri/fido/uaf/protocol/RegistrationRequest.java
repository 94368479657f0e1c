package etri.fido.uaf.protocol;

public class RegistrationRequest {
	private OperationHeader header;
	private String challenge;
	private String username;
	private Policy policy;

	public OperationHeader getHeader() {
		return header;
	}

	public String getChallenge() {
		return challenge;
	}

	public String getUsername() {
		return username;
	}

	public Policy getPolicy() {
		return policy;
	}
}
