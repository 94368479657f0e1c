package etri.fido.auth.common.asm.command;

public class AuthenticateRequest extends ASMRequest {
	private AuthenticateIn args;

	public static AuthenticateRequest fromJSON(String json) {
		return gson.fromJson(json, AuthenticateRequest.class);
	}

	public AuthenticateIn getArgs() {
		return args;
	}
}
