package etri.fido.auth.common.asm.command;

public class AuthenticateResponse extends ASMResponse {
	private AuthenticateOut responseData;

	public void setResponseData(AuthenticateOut responseData) {
		this.responseData = responseData;
	}
}
