/*
 * Checked exception that holds an error code string, "unknown" by default. A message can only be
 * given together with a code argument, and a null code keeps the default.
 */
package com.cysanix.smarttouch.sem.tools.common;

public class STSEMSProcException extends Exception {
	private static final long serialVersionUID = 5168371464280083468L;
	private String m_strErrorCode = "unknown";

	public STSEMSProcException() {
		m_strErrorCode = "unknown";
	}

	public STSEMSProcException(String message, String strErrorCode) {
		super(message);
		if (strErrorCode != null) {
			m_strErrorCode = strErrorCode;
		}
	}
	
	public String getErrorCode() {
		return m_strErrorCode;
	}
}
