package com.dalleria.mvaccine.crypto;

import com.selvetra.ks.KSHex;

/**
 * 16진 문자열 변환.
 */
public final class HexCodec {
    private HexCodec() {
    }

    public static String toHex(byte[] data) {
        return KSHex.encodeLower(data);
    }
}
