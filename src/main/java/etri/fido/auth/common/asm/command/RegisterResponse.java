package etri.fido.auth.common.asm.command;

public class RegisterResponse extends ASMResponse {
	private RegisterOut responseData;

	public void setResponseData(RegisterOut responseData) {
		this.responseData = responseData;
	}
}
