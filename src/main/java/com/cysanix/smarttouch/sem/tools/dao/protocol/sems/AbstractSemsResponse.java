package com.cysanix.smarttouch.sem.tools.dao.protocol.sems;

/** JSON response of the SEMS servers: header, optional error block and a body of the subclass' type. */
public abstract class AbstractSemsResponse {
	protected HeaderOfSems header;
	protected CGErrorData error;

	public HeaderOfSems getHeader() {
		return header;
	}

	public CGErrorData getSemsErrorData() {
		return error;
	}

	public abstract Object getBody();

	@Override
	public String toString() {
		return "header=" + header + " body=" + getBody();
	}
}
