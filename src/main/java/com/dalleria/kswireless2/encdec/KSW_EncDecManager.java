package com.dalleria.kswireless2.encdec;

/**
 * 현재 서버 인증서(Base64 DER)와 세션 ID.
 */
public final class KSW_EncDecManager {
    private static String serverCert;
    private static String sid;

    private KSW_EncDecManager() {
    }

    public static synchronized void setSERVERCERT(String cert) {
        serverCert = cert;
    }

    public static synchronized String getSERVERCERT() {
        return serverCert;
    }

    public static synchronized void setSID(String sessionId) {
        sid = sessionId;
    }

    public static synchronized String getSID() {
        return sid;
    }
}
