package etri.fido.client.asm.protocol;

import etri.fido.uaf.protocol.AuthenticatorInfo;

public class GetInfoOut {
	private AuthenticatorInfo[] authenticators;

	public AuthenticatorInfo[] getAuthenticators() {
		return authenticators;
	}
}
