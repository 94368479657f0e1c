package etri.fido.uaf.application;

import com.google.gson.Gson;

/**
 * SendUAFResponse에 대한 RP 서버 응답
 */
public class ServerResponse {
	private Integer statusCode;
	private String postData;
	private String newUAFRequest;

	public static ServerResponse fromJSON(String json) {
		return new Gson().fromJson(json, ServerResponse.class);
	}

	public Integer getStatusCode() {
		return statusCode;
	}

	public String getPostData() {
		return postData;
	}

	public String getNewUAFRequest() {
		return newUAFRequest;
	}
}
