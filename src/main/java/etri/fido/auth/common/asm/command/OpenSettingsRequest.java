package etri.fido.auth.common.asm.command;

public class OpenSettingsRequest extends ASMRequest {
	public static OpenSettingsRequest fromJSON(String json) {
		return gson.fromJson(json, OpenSettingsRequest.class);
	}
}
