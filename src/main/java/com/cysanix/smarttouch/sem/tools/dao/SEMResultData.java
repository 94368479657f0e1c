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
	 * Lazily creates one shared instance that every caller receives, so a later call of either
	 * getInstance overwrites the values earlier callers still hold.
	 */
	public static SEMResultData getInstance() {
		if(s_instance == null) {
			s_instance = new SEMResultData();
		}
		
		return s_instance;
	}
	
	/**
	 * Reuses the shared instance and overwrites its type, result code and data. No new object is
	 * created, so results from earlier calls change too.
	 */
	public static SEMResultData getInstance(APITypeCode type, APIResultCode resultCode, Object data) {
		if(s_instance == null) {
			s_instance = new SEMResultData();
		}
		
		s_instance.setType(type);
		s_instance.setResultCode(resultCode);
		s_instance.setData(data);
		
		return s_instance;
	}
}
