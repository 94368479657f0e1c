package com.telvanix.lib;

import com.telvanix.lib.config.PushConfig;

/**
 * 앱과 ALLIM 라이브러리가 주고받는 브로드캐스트.
 * 앱은 ACTION_SEND 로 명령(KEY.TYPE: TYPE_*)을 보내고, 라이브러리는 ACTION_RECEIVE 로 결과와 메시지를 앱 패키지에 보낸다.
 */
public final class PushApis {

	public static final class INTENT {
		public static final String ACTION_SEND = PushConfig.getActionPrefix() + "_SEND";
		public static final String ACTION_RECEIVE = PushConfig.getActionPrefix() + "_RECEIVE";
		/** 서버 연결 뒤 라이브러리가 스스로 보내는 주기 명령 (KEY.ORDER) */
		public static final String ACTION_ORDER = PushConfig.getActionPrefix() + "_ORDER";
	}

	public static final class KEY {
		public static final String TYPE = "type";
		public static final String RESULT = "result";
		public static final String ERROR = "error";
		public static final String REG_ID = "reg_id";
		public static final String ORDER = "order";
		public static final String PUSH_MSG_ID = "push_msg_id";
		public static final String SERVICE_ID = "service_id";
		public static final String TITLE = "title";
		public static final String CONTENT = "content";
		public static final String EXTRA = "extra";
		public static final String RECV_TIME = "recv_time";
	}

	public static final int TYPE_REGISTER = 0;
	public static final int TYPE_MESSAGE = 1;
	public static final int TYPE_START = 2;
	public static final int TYPE_STATUS = 3;
	public static final int TYPE_REFRESH = 4;
	public static final int TYPE_STOP = 5;
	public static final int TYPE_UNREGISTER = 6;
	public static final int TYPE_FEEDBACK = 7;
}
