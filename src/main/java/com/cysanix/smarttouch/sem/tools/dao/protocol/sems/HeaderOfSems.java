package com.cysanix.smarttouch.sem.tools.dao.protocol.sems;

/** Header of a SEMS / NRMS response; result_code "000" means success. */
public class HeaderOfSems {
	private String result_code;
	private String result_msg;

	public String getResultCode() {
		return result_code;
	}

	public String getResultMsg() {
		return result_msg;
	}

	@Override
	public String toString() {
		return result_code + " " + result_msg;
	}
}
