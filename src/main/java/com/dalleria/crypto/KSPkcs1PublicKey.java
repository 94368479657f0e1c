package com.dalleria.crypto;

import com.dalleria.ksw.RSKSWException;

import org.spongycastle.asn1.pkcs.RSAPublicKey;

import java.math.BigInteger;

/**
 * PKCS#1 RSA 공개키.
 */
public class KSPkcs1PublicKey {
    public final BigInteger modulus;
    public final BigInteger publicExponent;

    public KSPkcs1PublicKey(byte[] der) throws RSKSWException {
        try {
            RSAPublicKey key = RSAPublicKey.getInstance(der);
            modulus = key.getModulus();
            publicExponent = key.getPublicExponent();
        } catch (RuntimeException e) {
            throw new RSKSWException("invalid RSA public key");
        }
    }
}
