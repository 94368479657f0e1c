package com.selvetra.ks;

import org.spongycastle.util.encoders.Base64;

/**
 * Base64 인코딩.
 */
public final class KSBase64 {
    private KSBase64() {
    }

    public static byte[] encode(byte[] data) throws KSException {
        if (data == null) {
            throw new KSException("no data to encode");
        }
        return Base64.encode(data);
    }

    public static byte[] decode(String data) throws KSException {
        try {
            return Base64.decode(data.trim());
        } catch (RuntimeException e) {
            throw new KSException("invalid base64", e);
        }
    }
}
