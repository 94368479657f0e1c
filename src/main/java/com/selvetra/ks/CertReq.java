package com.selvetra.ks;

/**
 * 인증서 발급 요청. ISP.getCertReq가 채운다.
 */
public class CertReq {
    /** PKCS#10 인증서 요청 (DER) */
    public static byte[] CertRequest;
    /** 요청에 쓴 새 개인키 (PKCS#8 DER, 암호화 전). ISP.encodepriKey로 암호화해 보관한다. */
    public static byte[] Key;
}
