// Stand-in for the vaccine SDK's JNI library (KSNative): PKCS#1 signature check done with the JDK.
package com.dalleria.mvaccine.crypto;

import org.spongycastle.asn1.pkcs.RSAPublicKey;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.RSAPublicKeySpec;

public final class KSNative {
    private KSNative() {
    }

    /**
     * key는 PKCS#1 RSA 공개키, hashAlg 20은 SHA-256이고 그 밖은 SHA-1이다.
     *
     * @return 서명이 맞으면 1, 틀리면 0, 키/서명 형식 오류는 -1
     */
    public static int nativePkcs1Verify(byte[] data, int dataLength, byte[] key, int keyLength, byte[] signature,
            int signatureLength, int hashAlg) {
        try {
            byte[] keyBytes = new byte[keyLength];
            System.arraycopy(key, 0, keyBytes, 0, keyLength);
            RSAPublicKey rsa = RSAPublicKey.getInstance(keyBytes);
            PublicKey publicKey = KeyFactory.getInstance("RSA")
                    .generatePublic(new RSAPublicKeySpec(rsa.getModulus(), rsa.getPublicExponent()));
            Signature verifier = Signature.getInstance(hashAlg == 20 ? "SHA256withRSA" : "SHA1withRSA");
            verifier.initVerify(publicKey);
            verifier.update(data, 0, dataLength);
            return verifier.verify(signature, 0, signatureLength) ? 1 : 0;
        } catch (GeneralSecurityException | RuntimeException e) {
            return -1;
        }
    }
}
