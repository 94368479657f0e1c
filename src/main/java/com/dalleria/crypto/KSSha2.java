package com.dalleria.crypto;

import com.dalleria.ksw.RSKSWException;

/**
 * 공인인증서 모듈의 SHA-256 (com.selvetra.ks.KSSha2에 맡긴다). 이 모듈의 호출부는 RSKSWException을 받는다.
 */
public final class KSSha2 {
    public byte[] digest(byte[] data) throws RSKSWException {
        if (data == null) {
            throw new RSKSWException("no data to hash");
        }
        return new com.selvetra.ks.KSSha2().digest(data);
    }
}
