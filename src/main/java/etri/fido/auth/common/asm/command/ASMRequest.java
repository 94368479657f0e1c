package etri.fido.auth.common.asm.command;

import com.google.gson.Gson;

/**
 * ASM 요청 메시지 (requestType, asmVersion, authenticatorIndex, args, exts)
 */
public class ASMRequest {
	protected static final Gson gson = new Gson();

	private String requestType;
	private Version asmVersion;
	private Short authenticatorIndex;
	private Extension[] exts;

	public static ASMRequest fromJSON(String json) {
		return gson.fromJson(json, ASMRequest.class);
	}

	public String toJSON() {
		return gson.toJson(this);
	}

	public String getRequestType() {
		return requestType;
	}

	public void setRequestType(String requestType) {
		this.requestType = requestType;
	}

	public Version getAsmVersion() {
		return asmVersion;
	}

	public Short getAuthenticatorIndex() {
		return authenticatorIndex;
	}

	public Extension[] getExts() {
		return exts;
	}
}
