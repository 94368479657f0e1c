package com.telvanix.lib.config;

/**
 * 푸시 서버 정보를 담는 Settings.System 키 (0: IP, 1: 포트, 2: 버전, 3: LB 도메인, 4: 서버 수)
 */
public final class SettingKeyProvider {

	private static final String[] KEYS = { "_push_ip", "_push_port", "_push_version", "_lb_domains", "_push_count" };

	public static String getKey(final int index) {
		return PushConfig.getPrefix().toLowerCase() + KEYS[index];
	}
}
