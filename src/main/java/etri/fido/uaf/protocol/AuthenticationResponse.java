package etri.fido.uaf.protocol;

import com.google.gson.Gson;

import java.util.ArrayList;

public class AuthenticationResponse {
	private OperationHeader header;
	private String fcParams;
	private ArrayList<AuthenticatorSignAssertion> assertions = new ArrayList<AuthenticatorSignAssertion>();

	public void setHeader(OperationHeader header) {
		this.header = header;
	}

	public void setFcParams(String fcParams) {
		this.fcParams = fcParams;
	}

	public void addAssertion(AuthenticatorSignAssertion assertion) {
		assertions.add(assertion);
	}

	/** UAF 프로토콜 메시지 (응답 하나를 담은 배열) */
	public String toJSON() {
		return new Gson().toJson(new AuthenticationResponse[] {this});
	}
}
