package etri.fido.uaf.application;

import com.google.gson.Gson;

/**
 * RP 서버에 UAF 요청 메시지를 요청한다 (op: Reg, Auth, Dereg, context: UAFContext JSON).
 */
public class GetUAFRequest {
	private String op;
	private String context;

	public String toJSON() {
		return new Gson().toJson(this);
	}

	public void setOp(String op) {
		this.op = op;
	}

	public void setContext(String context) {
		this.context = context;
	}
}
