package com.dalleria.mvaccine.crypto;

/**
 * 인증서 해석에 쓰는 DER 조각.
 */
public final class AsnOidConstants {
    /** KISA 1.2.410.200004 (OID 내용 바이트) */
    private static final byte[] KISA = {0x2a, (byte) 0x83, 0x1a, (byte) 0x8c, (byte) 0x9a, 0x44};

    /** AlgorithmIdentifier { 1.2.840.113549.1.1.n, NULL } 전체 */
    public static final byte[] rsaEncryptionAlgorithmId = rsaAlgorithm(1);
    public static final byte[] rsaEncryptionNullParamsId = rsaAlgorithm(1);
    public static final byte[] md5WithRsaAlgorithmId = rsaAlgorithm(4);
    public static final byte[] sha1WithRsaAlgorithmId = rsaAlgorithm(5);
    public static final byte[] sha256WithRsaAlgorithmId = rsaAlgorithm(11);

    /** 확장 OID (태그 포함) */
    public static final byte[] subjectKeyIdentifierOid = {0x06, 0x03, 0x55, 0x1d, 0x0e};
    public static final byte[] keyUsageOid = {0x06, 0x03, 0x55, 0x1d, 0x0f};
    public static final byte[] subjectAltNameOid = {0x06, 0x03, 0x55, 0x1d, 0x11};
    public static final byte[] issuerAltNameOid = {0x06, 0x03, 0x55, 0x1d, 0x12};
    public static final byte[] crlDistributionPointsOid = {0x06, 0x03, 0x55, 0x1d, 0x1f};
    public static final byte[] certificatePoliciesOid = {0x06, 0x03, 0x55, 0x1d, 0x20};
    public static final byte[] authorityKeyIdentifierOid = {0x06, 0x03, 0x55, 0x1d, 0x23};
    public static final byte[] authorityInfoAccessOid = {0x06, 0x08, 0x2b, 0x06, 0x01, 0x05, 0x05, 0x07, 0x01, 0x01};

    /**
     * 개인키 속성 [0] { randomNum(1.2.410.200004.10.1.1.3) BIT STRING } 중 20바이트 난수 앞까지
     */
    public static final byte[] pbes2ParamsTemplate = {(byte) 0xa0, 0x27, 0x30, 0x25, 0x06, 0x0a,
            0x2a, (byte) 0x83, 0x1a, (byte) 0x8c, (byte) 0x9a, 0x44, 0x0a, 0x01, 0x01, 0x03,
            0x31, 0x17, 0x03, 0x15, 0x00};

    /** KISA 아래 정책 OID (내용 바이트). 이름의 숫자를 한 자리씩 호(arc)로 읽었다. */
    public static final byte[] kisaOidBase111 = kisa(1, 1, 1);
    public static final byte[] kisaOidBase114 = kisa(1, 1, 4);
    public static final byte[] kisaOidBase116 = kisa(1, 1, 6);
    public static final byte[] kisaOidBase1162 = kisa(1, 1, 6, 2);
    public static final byte[] kisaOid510Base1 = kisa(5, 1, 0, 1);
    public static final byte[] kisaOid5115 = kisa(5, 1, 1, 5);
    public static final byte[] kisaOid5117 = kisa(5, 1, 1, 7);
    public static final byte[] kisaOid5119 = kisa(5, 1, 1, 9);
    public static final byte[] kisaOid51192 = kisa(5, 1, 1, 9, 2);
    public static final byte[] kisaOid51117 = kisa(5, 1, 1, 1, 7);
    public static final byte[] kisaOid5210 = kisa(5, 2, 1, 0);
    public static final byte[] kisaOid5212 = kisa(5, 2, 1, 2);
    public static final byte[] kisaOid52171 = kisa(5, 2, 1, 7, 1);
    public static final byte[] kisaOid52173 = kisa(5, 2, 1, 7, 3);
    public static final byte[] kisaOid52512 = kisa(5, 2, 5, 1, 2);

    private AsnOidConstants() {
    }

    private static byte[] rsaAlgorithm(int last) {
        return new byte[] {0x30, 0x0d, 0x06, 0x09, 0x2a, (byte) 0x86, 0x48, (byte) 0x86, (byte) 0xf7, 0x0d, 0x01, 0x01,
                (byte) last, 0x05, 0x00};
    }

    private static byte[] kisa(int... arcs) {
        byte[] oid = new byte[KISA.length + arcs.length];
        System.arraycopy(KISA, 0, oid, 0, KISA.length);
        for (int i = 0; i < arcs.length; i++) {
            oid[KISA.length + i] = (byte) arcs[i];
        }
        return oid;
    }
}
