/*
 * Unchecked exception carrying an int error code that getErrorCode returns. The code stays 0 when
 * the no-argument constructor is used.
 */
package kr.co.quarivik.exception;

public class ApiErrorException extends RuntimeException {

    private int errorCode;

    public ApiErrorException() {
        super();
    }

    public ApiErrorException(int errorCode, String detailMessage){
        super(detailMessage);
        this.errorCode = errorCode;
    }

    public ApiErrorException(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
