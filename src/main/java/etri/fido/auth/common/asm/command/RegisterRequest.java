package etri.fido.auth.common.asm.command;

public class RegisterRequest extends ASMRequest {
	private RegisterIn args;

	public static RegisterRequest fromJSON(String json) {
		return gson.fromJson(json, RegisterRequest.class);
	}

	public RegisterIn getArgs() {
		return args;
	}
}
