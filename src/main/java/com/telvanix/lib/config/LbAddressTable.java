package com.telvanix.lib.config;

/**
 * 푸시 서버 목록을 주는 LB 서버 ("host:port"). 저장된 서버 목록은 이 목록과 같을 때만 쓴다.
 */
public final class LbAddressTable {

	public static String[] LB_DOMAINS = { "127.0.0.1:18961" };
}
