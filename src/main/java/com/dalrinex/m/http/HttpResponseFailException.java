/*
 * Checked exception for a failed or rejected server reply that can also carry a numeric error
 * code. The code stays 0 unless one of the two code-taking constructors sets it. The int form
 * stores the code directly, and the String form maps server error text to an ERR_ value by prefix.
 * Callers read the result through getErrorCode.
 */
package com.dalrinex.m.http;

public class HttpResponseFailException extends Exception {
    /**
     * Zero means no code was supplied; the constructors that take no code leave it at this value.
     */
    private int                 mErrorCode                      = 0;
    /**
     * No constructor here assigns ERR_HTTP_ERROR, so it can only arrive through the int
     * constructor.
     */
    public final int            ERR_HTTP_ERROR                  = 1001;
    public final int            ERR_UNKNOWN                     = 1002;
    public final int            ERR_INVALID_REQUEST_TYPE        = 1003;
    public final int            ERR_INVALID_DEVICE_ID           = 1004;
    public final int            ERR_INVALID_USER_ID             = 1005;
    public final int            ERR_INVALID_AUTH_TOKEN          = 1006;
    public final int            ERR_USER_AUTH_ERROR             = 1007;
    public final int            ERR_USER_AUTH_FAIL              = 1008;
    public final int            ERR_INVALID_CONTENT_ID          = 1009;
    public final int            ERR_INVALID_CONTENT_NAME        = 1010;
    public final int            ERR_INVALID_DIGESTED_DCF_HEADER = 1011;
    public final int            ERR_INVALID_ENCRYPTEDCEK        = 1012;
    public final int            ERR_INVALID_SESSION             = 1013;
    public final int            ERR_SESSION_TIMEOUT             = 1014;
    public final int            ERR_INVALID_PASSWORD            = 1015;

    /**
     * Prefixes matched against server error text. None of them is a prefix of another, so the
     * order of the checks below does not change the result.
     */
    private final String        mStrErrInvalidRequestType        = "INVALID_REQUEST_TYPE";
    private final String        mStrErrInvalidDeviceId           = "INVALID_DEVICEID";
    private final String        mStrErrInvalidUserId             = "INVALID_USERID";
    private final String        mStrErrInvalidAuthToken          = "INVALID_AUTH_TOKEN";
    private final String        mStrErrUserAuthError             = "USER_AUTH_ERROR";
    private final String        mStrErrUserAuthFail              = "USER_AUTH_FAIL";
    private final String        mStrErrInvalidContentId          = "INVALID_CONTENTID";
    private final String        mStrErrInvalidContentName        = "INVALID_CONTENT_NAME";
    private final String        mStrErrInvalidDigestedDcfHeader  = "INVALID_DIGESTEDDCFHEADER";
    private final String        mStrErrInvalidEncryptedCek       = "INVALID_ENCRYPTEDCEK";
    private final String        mStrErrInvalidSession            = "INVALID_SESSION";
    private final String        mStrErrSessionTimeout            = "SESSION_TIME_OUT";
    private final String        mStrErrInvalidPassword           = "INVALID_PASSWORD";

    public HttpResponseFailException() {
        super();
    }

    public HttpResponseFailException(String detailMessage) {
        super(detailMessage);
    }

    public HttpResponseFailException(String detailMessage, int errorCode) {
        super(detailMessage);
        
        mErrorCode = errorCode;
    }

    /**
     * Matching uses startsWith, so trailing text is allowed: "INVALID_SESSION: expired" yields
     * ERR_INVALID_SESSION (1013). Text that matches no prefix, including a lowercase variant,
     * yields ERR_UNKNOWN (1002). A null errorCode throws NullPointerException at the first check.
     */
    public HttpResponseFailException(String detailMessage, String errorCode) {
        super(detailMessage);

        if(errorCode.startsWith(mStrErrInvalidRequestType))
            mErrorCode = ERR_INVALID_REQUEST_TYPE;
        else if(errorCode.startsWith(mStrErrInvalidDeviceId))
            mErrorCode = ERR_INVALID_DEVICE_ID;
        else if(errorCode.startsWith(mStrErrInvalidUserId))
            mErrorCode = ERR_INVALID_USER_ID;
        else if(errorCode.startsWith(mStrErrInvalidAuthToken))
            mErrorCode = ERR_INVALID_AUTH_TOKEN;
        else if(errorCode.startsWith(mStrErrUserAuthError))
            mErrorCode = ERR_USER_AUTH_ERROR;
        else if(errorCode.startsWith(mStrErrUserAuthFail))
            mErrorCode = ERR_USER_AUTH_FAIL;
        else if(errorCode.startsWith(mStrErrInvalidContentId))
            mErrorCode = ERR_INVALID_CONTENT_ID;
        else if(errorCode.startsWith(mStrErrInvalidContentName))
            mErrorCode = ERR_INVALID_CONTENT_NAME;
        else if(errorCode.startsWith(mStrErrInvalidDigestedDcfHeader))
            mErrorCode = ERR_INVALID_DIGESTED_DCF_HEADER;
        else if(errorCode.startsWith(mStrErrInvalidEncryptedCek))
            mErrorCode = ERR_INVALID_ENCRYPTEDCEK;
        else if(errorCode.startsWith(mStrErrInvalidSession))
            mErrorCode = ERR_INVALID_SESSION;
        else if(errorCode.startsWith(mStrErrSessionTimeout))
            mErrorCode = ERR_SESSION_TIMEOUT;
        else if(errorCode.startsWith(mStrErrInvalidPassword))
            mErrorCode = ERR_INVALID_PASSWORD;
        else
            mErrorCode = ERR_UNKNOWN;
    }

    public HttpResponseFailException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public HttpResponseFailException(Throwable throwable) {
        super(throwable);
    }

    /**
     * Returns 0 when the exception was built without a code.
     */
    public int getErrorCode() {
        return mErrorCode;
    }
}
