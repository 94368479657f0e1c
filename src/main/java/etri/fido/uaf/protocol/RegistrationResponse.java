package etri.fido.uaf.protocol;

import com.google.gson.Gson;

import java.util.ArrayList;

public class RegistrationResponse {
	private OperationHeader header;
	private String fcParams;
	private ArrayList<AuthenticatorRegistrationAssertion> assertions = new ArrayList<AuthenticatorRegistrationAssertion>();

	public void setHeader(OperationHeader header) {
		this.header = header;
	}

	public void setFCParams(String fcParams) {
		this.fcParams = fcParams;
	}

	public void addAssertion(AuthenticatorRegistrationAssertion assertion) {
		assertions.add(assertion);
	}

	/** UAF 프로토콜 메시지 (응답 하나를 담은 배열) */
	public String toJSON() {
		return new Gson().toJson(new RegistrationResponse[] {this});
	}
}
