package com.dalleria.ksw;

import com.selvetra.ks.KSException;

/**
 * 공인인증서 모듈 예외. 오류 코드는 음수이다.
 */
public class RSKSWException extends KSException {
    private static final long serialVersionUID = 1L;

    public RSKSWException(int errorCode) {
        super(errorCode);
    }

    public RSKSWException(String message) {
        super(message);
    }
}
