package kr.co.quarivik.model;

/**
 * 서버 오류 응답 (HTTP 422)
 */
public class ApiError {
    private int errorCode;
    private String errorMessage;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        return "ApiError{errorCode=" + errorCode + ", errorMessage='" + errorMessage + "'}";
    }
}
