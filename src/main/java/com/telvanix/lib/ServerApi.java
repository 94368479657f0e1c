package com.telvanix.lib;


import com.telvanix.lib.server.ServerConnection;
import com.telvanix.lib.util.Logger2;

/**
 * 이 앱의 푸시 서버 연결 상태 조회
 */
final class ServerApi {

	private final String packageName;

	ServerApi(final String packageName) {
		this.packageName = packageName;
	}

	/** 연결되어 있으면 1 */
	int status() {
		ServerConnection connection = ServerConnection.current();
		return connection != null && connection.isConnected() ? 1 : 0;
	}

	/** 연결한 푸시 서버가 알려 준 버전 (연결이 없으면 null) */
	String serverVersion() {
		ServerConnection connection = ServerConnection.current();
		return connection != null ? connection.getServerVersion() : null;
	}

	/** 서버가 라이브러리보다 오래되었으면 새 서버 목록으로 다시 연결한다 */
	void requestUpdate() {
		Logger2.debug("ServerApi::requestUpdate() " + packageName);
		ServerConnection connection = ServerConnection.current();
		if (connection != null) {
			connection.refresh();
		}
	}
}
