package com.cysanix.smarttouch.sem.tools.dao;

import com.cysanix.smarttouch.sem.tools.common.APIResultCode;
import com.cysanix.smarttouch.sem.tools.common.APITypeCode;

public class SEMResultData {
	private static SEMResultData s_instance = null;
	
	protected APITypeCode		api = null;
	protected APIResultCode		result_code = null;
	protected Object			data = null;
	
	/**
	 * Defaults are NONE and ERROR_UNKNOWN, so an unfilled result reads as an unknown error.
	 */
	private SEMResultData() {
		api = APITypeCode.NONE;
		result_code =  APIResultCode.ERROR_UNKNOWN;
		data = null;
	}
	
	private SEMResultData(APITypeCode type, APIResultCode resultCode, Object data) {
		api = type;
		result_code = resultCode;
		this.data = data;
	}
	
	public void setType(APITypeCode api) {
		this.api = api;
	}
	
	public APITypeCode getType() {
		return api;
	}
	
	public void setResultCode(APIResultCode code) {
		result_code = code;
	}
	
	public APIResultCode getResultCode() {
		return result_code;
	}
	
	public void setData(Object data) {
		this.data = data;
	}
	
	public Object getData() {
		return data;
	}
	
	/**
	 * Lazily creates one shared instance that every caller receives, so a later call overwrites
	 * the values earlier callers still hold.
	 */
	public static SEMResultData getInstance() {
		if(s_instance == null) {
			s_instance = new SEMResultData();
		}
		
		return s_instance;
	}
	
	/**
	 * Creates a new instance with the given type, result code and data, apart from the shared
	 * one, so results held from earlier calls keep their values.
	 */
	public static SEMResultData getInstance(APITypeCode type, APIResultCode resultCode, Object data) {
		return new SEMResultData(type, resultCode, data);
	}
}
