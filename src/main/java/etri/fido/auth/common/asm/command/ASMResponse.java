package etri.fido.auth.common.asm.command;

import com.google.gson.Gson;

/**
 * ASM 응답 메시지 (statusCode 0: OK, 1: ERROR, 2: ACCESS_DENIED, 3: USER_CANCELLED)
 */
public class ASMResponse {
	private short statusCode;

	public void setStatusCode(short statusCode) {
		this.statusCode = statusCode;
	}

	public String toJSON() {
		return new Gson().toJson(this);
	}
}
