package etri.fido.uaf.protocol;

public class AuthenticationRequest {
	private OperationHeader header;
	private String challenge;
	private Transaction[] transaction;
	private Policy policy;

	public OperationHeader getHeader() {
		return header;
	}

	public String getChallenge() {
		return challenge;
	}

	public Transaction[] getTransaction() {
		return transaction;
	}

	public Policy getPolicy() {
		return policy;
	}
}
