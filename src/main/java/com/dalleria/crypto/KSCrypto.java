package com.dalleria.crypto;

import com.dalleria.ksw.RSKSWException;

import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 공인인증서 모듈 암호 함수.
 */
public final class KSCrypto {
    public static final int HMAC_SHA1 = 257;
    public static final int HMAC_SHA256 = 258;

    private KSCrypto() {
    }

    public static byte[] hmac(byte[] key, byte[] message, int algorithm) throws RSKSWException {
        String name;
        if (algorithm == HMAC_SHA1) {
            name = "HmacSHA1";
        } else if (algorithm == HMAC_SHA256) {
            name = "HmacSHA256";
        } else {
            throw new RSKSWException("unknown hmac " + algorithm);
        }
        try {
            Mac mac = Mac.getInstance(name);
            mac.init(new SecretKeySpec(key, name));
            return mac.doFinal(message);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new RSKSWException(e.getMessage());
        }
    }
}
