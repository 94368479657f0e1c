package kr.co.quarivik.api.result;

/**
 * 내용 없는 응답 (syncLog, syncComplete)
 */
public class EmptyResult extends ApiResult {
}
