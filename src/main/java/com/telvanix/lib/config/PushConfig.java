package com.telvanix.lib.config;

/**
 * ALLIM 라이브러리 이름 접두어 (로그, 설정 키, 인텐트 액션)
 */
public final class PushConfig {

	public static String getPrefix() {
		return "ALLIM";
	}

	public static String getActionPrefix() {
		return "com.telvanix.lib." + getPrefix();
	}
}
