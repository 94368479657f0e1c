package etri.fido.auth.common.asm.command;

public class DeregisterRequest extends ASMRequest {
	private DeregisterIn args;

	public static DeregisterRequest fromJSON(String json) {
		return gson.fromJson(json, DeregisterRequest.class);
	}

	public DeregisterIn getArgs() {
		return args;
	}
}
