package com.telvanix.lib.info;

import com.telvanix.lib.config.PushConfig;

/**
 * 단말에 설치되어 있으면 푸시 연결을 대신 맡는 ALLIM 에이전트 앱
 */
public final class ServiceConstants {

	public static final String PACKAGE = "com.telvanix.allim.agent";

	public static final String SERVICE_ACTION = PushConfig.getActionPrefix() + "_AGENT_SERVICE";
}
