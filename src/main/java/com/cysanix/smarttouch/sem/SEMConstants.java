/*
 * Integer event-state codes, implicitly static and final, shared by implementing or referencing
 * this interface.
 */
package com.cysanix.smarttouch.sem;

public interface SEMConstants {
	/**
	 * Codes split by sign: zero is neutral, the one positive value is connection, and each
	 * negative value is a distinct error.
	 */
	public final int EVENT_STATE_NONE = 0;
	public final int EVENT_STATE_GET_PERMISSION_ERROR = -10;
	public final int EVENT_STATE_INVAILD_APPKEY_ERROR = -1;
	public final int EVENT_STATE_INVAILD_NOPKEY_ERROR = -2;
	public final int EVENT_STATE_SEIOAGENT_BIND_FAIL_ERROR = -30;
	public final int EVENT_STATE_SEIO_BIND_FAIL_ERROR = -40;
	public final int EVENT_STATE_COMPONENT_PERMISSION_ERROR = -20;
	public final int EVENT_STATE_CONNECTED = 50;
	public final int EVENT_STATE_UNKNOWN_ERROR = -99;
}
