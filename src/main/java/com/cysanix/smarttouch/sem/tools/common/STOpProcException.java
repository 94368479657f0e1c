/*
 * Checked exception that carries a message and an error code string. The code stays "unknown"
 * unless the two-argument constructor receives a non-null code.
 */
package com.cysanix.smarttouch.sem.tools.common;

public class STOpProcException extends Exception {
	private static final long serialVersionUID = 5168371464280083468L;
	private String m_strErrorCode = "unknown";

	public STOpProcException() {
		m_strErrorCode = "unknown";
	}

	public STOpProcException(String message) {
		super(message);
		m_strErrorCode = "unknown";
	}

	public STOpProcException(String message, String strErrorCode) {
		super(message);
		// A null code keeps the "unknown" default, so getErrorCode never returns null.
		if (strErrorCode != null) {
			m_strErrorCode = strErrorCode;
		}
	}
	
	public String getErrorCode() {
		return m_strErrorCode;
	}
}
