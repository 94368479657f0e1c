package com.selvetra.ks;

import org.spongycastle.util.encoders.Base64;

/**
 * PEM(-----BEGIN ...-----) 형식 변환.
 */
public final class KSPem {
    private KSPem() {
    }

    /** PEM 문자열의 첫 블록을 DER로 바꾼다. 머리말이 없으면 전체를 Base64로 본다. */
    public static byte[] decode(String pem) throws KSException {
        if (pem == null) {
            throw new KSException("no PEM data");
        }
        String body = pem;
        int begin = pem.indexOf("-----BEGIN");
        if (begin >= 0) {
            int start = pem.indexOf("-----", begin + 10);
            int end = pem.indexOf("-----END", start + 5);
            if (start < 0 || end < 0) {
                throw new KSException("broken PEM block");
            }
            body = pem.substring(start + 5, end);
        }
        byte[] der = KSBase64.decode(body.replaceAll("\\s", ""));
        if (der.length == 0) {
            throw new KSException("empty PEM block");
        }
        return der;
    }

    public static String encode(String label, byte[] der) {
        String b64 = new String(Base64.encode(der));
        StringBuilder sb = new StringBuilder("-----BEGIN ").append(label).append("-----\n");
        for (int i = 0; i < b64.length(); i += 64) {
            sb.append(b64, i, Math.min(b64.length(), i + 64)).append('\n');
        }
        return sb.append("-----END ").append(label).append("-----\n").toString();
    }
}
