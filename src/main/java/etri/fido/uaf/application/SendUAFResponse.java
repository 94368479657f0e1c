package etri.fido.uaf.application;

import com.google.gson.Gson;

/**
 * UAF 응답 메시지를 RP 서버에 보낸다.
 */
public class SendUAFResponse {
	private String uafResponse;

	public String toJSON() {
		return new Gson().toJson(this);
	}

	public void setUafResponse(String uafResponse) {
		this.uafResponse = uafResponse;
	}
}
