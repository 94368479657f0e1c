package etri.fido.auth.common.asm.command;

public class GetInfoResponse extends ASMResponse {
	private GetInfoOut responseData;

	public void setResponseData(GetInfoOut responseData) {
		this.responseData = responseData;
	}
}
