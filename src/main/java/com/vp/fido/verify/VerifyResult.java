package com.vp.fido.verify;

/**
 * UI에 전달되는 FIDO 처리 결과 (단계, 오퍼레이션, 결과 코드, 서버 postData)
 */
public class VerifyResult {
	private int requestType;
	private String operationCode;
	private int result;
	private String postData;

	public VerifyResult(int requestType, String operationCode, int result, String postData) {
		this.requestType = requestType;
		this.operationCode = operationCode;
		this.result = result;
		this.postData = postData;
	}

	public int getRequestType() {
		return requestType;
	}

	public String getOperationCode() {
		return operationCode;
	}

	public int getResult() {
		return result;
	}

	public String getPostData() {
		return postData;
	}

	@Override
	public String toString() {
		return "VerifyResult [requestType=" + requestType + ", operationCode=" + operationCode + ", result=" + result + "]";
	}
}
