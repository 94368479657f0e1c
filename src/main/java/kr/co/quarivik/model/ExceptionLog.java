package kr.co.quarivik.model;

/**
 * 예외 로그 항목 (동기화 시 목록은 비어서 전송된다)
 */
public class ExceptionLog {
}
