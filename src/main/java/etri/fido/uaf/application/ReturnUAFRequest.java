package etri.fido.uaf.application;

import com.google.gson.Gson;

/**
 * GetUAFRequest에 대한 RP 서버 응답 (statusCode 1200이면 uafRequest에 UAFMessage JSON)
 */
public class ReturnUAFRequest {
	private Long statusCode;
	private String uafRequest;

	public static ReturnUAFRequest fromJSON(String json) {
		return new Gson().fromJson(json, ReturnUAFRequest.class);
	}

	/** statusCode가 없으면 NullPointerException */
	public long getStatusCode() {
		return statusCode;
	}

	public String getUafRequest() {
		return uafRequest;
	}
}
