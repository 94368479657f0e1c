package com.dalleria.mvaccine.crypto;

/**
 * 숨김 문자열 복원기 자리. 주어진 값을 그대로 돌려준다.
 */
public final class MessageDecoder {
    private MessageDecoder() {
    }

    public static String decode(String value) {
        return value;
    }
}
