package kr.co.quarivik.api;

/**
 * API 결과 콜백 (ApiResponse 가 가질 수 있다)
 */
public interface ApiResultListener {
}
