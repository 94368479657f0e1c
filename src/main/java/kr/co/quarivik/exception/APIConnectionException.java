/*
 * Unchecked exception, so methods need not declare it. Each of its five constructors passes its
 * arguments straight to RuntimeException and adds no state.
 */
package kr.co.quarivik.exception;

public class APIConnectionException extends RuntimeException {

    public APIConnectionException() {
        super();
    }

    public APIConnectionException(String message) {
        super(message);
    }

    public APIConnectionException(String message, Throwable cause) {
        super(message, cause);
    }

    public APIConnectionException(Throwable cause) {
        super(cause);
    }

    /**
     * Lets a caller turn off suppressed-exception recording or stack trace capture.
     */
    public APIConnectionException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
