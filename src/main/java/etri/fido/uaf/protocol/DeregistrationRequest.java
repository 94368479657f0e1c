package etri.fido.uaf.protocol;

public class DeregistrationRequest {
	private OperationHeader header;
	private DeregisterAuthenticator[] authenticators;

	public OperationHeader getHeader() {
		return header;
	}

	public DeregisterAuthenticator[] getAuthenticators() {
		return authenticators;
	}
}
