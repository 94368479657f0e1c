package etri.fido.auth.common.asm.command;

public class GetRegistrationsResponse extends ASMResponse {
	private GetRegistrationsOut responseData;

	public void setResponseData(GetRegistrationsOut responseData) {
		this.responseData = responseData;
	}
}
