package etri.fido.auth.common.asm.command;

public class GetInfoOut {
	private AuthenticatorInfo[] authenticators;

	public void setAuthenticators(AuthenticatorInfo[] authenticators) {
		this.authenticators = authenticators;
	}
}
