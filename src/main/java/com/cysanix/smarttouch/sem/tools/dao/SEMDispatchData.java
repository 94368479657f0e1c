package com.cysanix.smarttouch.sem.tools.dao;

import com.cysanix.smarttouch.sem.tools.common.APITypeCode;

public class SEMDispatchData {
	private static SEMDispatchData s_instance = null;

	protected APITypeCode	api = APITypeCode.NONE;
	protected String		status = null;
	protected String		message = null;

	private SEMDispatchData() {
	}

	/** SEMResultData 처럼 하나의 인스턴스를 모든 호출자가 함께 쓴다. */
	public static SEMDispatchData getInstance() {
		if (s_instance == null) {
			s_instance = new SEMDispatchData();
		}
		return s_instance;
	}

	public void setType(APITypeCode api) {
		this.api = api;
	}

	public APITypeCode getType() {
		return api;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStatus() {
		return status;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}
