package etri.fido.client.asm.protocol;

import com.google.gson.Gson;

import etri.fido.uaf.protocol.Version;

/**
 * ASM에 보내는 요청 메시지
 */
public class ASMRequest {
	private Request requestType;
	private Version asmVersion;
	private Short authenticatorIndex;
	private Object args;

	/**
	 * @param argsType args 의 유형 이름. args는 실제 객체의 필드로 직렬화되므로 메시지에는 들어가지 않는다.
	 */
	public ASMRequest(String argsType) {
	}

	public String toJSON() {
		return new Gson().toJson(this);
	}

	public void setRequestType(Request requestType) {
		this.requestType = requestType;
	}

	public void setAsmVersion(Version asmVersion) {
		this.asmVersion = asmVersion;
	}

	public void setAuthenticatorIndex(Short authenticatorIndex) {
		this.authenticatorIndex = authenticatorIndex;
	}

	public void setArgs(Object args) {
		this.args = args;
	}
}
