package com.tms.sdk;

/**
 * TMS API 결과 코드
 */
public interface ITMSConsts {

	/** 서버 처리 성공 */
	String CODE_SUCCESS = "000";

	/** 세션 만료: deviceCert.m 으로 세션을 다시 만든 뒤 한 번 재요청한다 */
	String CODE_SESSION_EXPIRED = "900";

	/** 서버 연결 실패 (네트워크 없음, 서버 응답 없음) */
	String CODE_CONNECT_ERROR = "C100";

	/** 응답 JSON 해석 실패 */
	String CODE_PARSING_JSON_ERROR = "C101";
}
