package com.telvanix.lib.config;

/**
 * 라이브러리 상태: 0 미등록, 1 등록, 2 시작, 3 중지 중, 4 중지
 */
public final class StateNames {

	public static final int NONE = 0;
	public static final int REGISTERED = 1;
	public static final int STARTED = 2;
	public static final int STOPPING = 3;
	public static final int STOPPED = 4;

	private static final String[] NAMES = { "NONE", "REGISTERED", "STARTED", "STOPPING", "STOPPED" };

	public static String nameOf(final int state) {
		return state >= 0 && state < NAMES.length ? NAMES[state] : "UNKNOWN(" + state + ")";
	}
}
