package com.telvanix.lib.server;

public interface ServerListener {
	/** 서버 연결 스레드가 끝났다 */
	void onServerStopped();
}
