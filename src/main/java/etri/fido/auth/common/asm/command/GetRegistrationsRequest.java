package etri.fido.auth.common.asm.command;

public class GetRegistrationsRequest extends ASMRequest {
	public static GetRegistrationsRequest fromJSON(String json) {
		return gson.fromJson(json, GetRegistrationsRequest.class);
	}
}
