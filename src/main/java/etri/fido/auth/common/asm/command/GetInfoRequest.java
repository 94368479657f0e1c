package etri.fido.auth.common.asm.command;

public class GetInfoRequest extends ASMRequest {
	public static GetInfoRequest fromJSON(String json) {
		return gson.fromJson(json, GetInfoRequest.class);
	}
}
