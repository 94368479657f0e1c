/*
 * Rebuilds a full RSA CRT private key from hex-encoded primes p and q, the CRT exponents and the
 * coefficient, which are either passed in as strings or taken from an existing RSAPrivateCrtKey.
 * Each constructor runs createPrivateKeyCert first, which derives the modulus and the public and
 * private exponents into a key spec, and then initializePrivateKey, which turns that spec into a
 * JCA private key. The hex getters expose the public modulus and exponent, and sign applies the
 * raw private-key operation to a hex message.
 */
package com.sylatix.mcbp.provisioning.simulator.core.crypto;

import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.RSAPrivateCrtKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.binary.Hex;

public final class CertificateWrapper {

    private String mPrimeP;
    private String mPrimeQ;
    private String mPrimeExponentP;
    private String mPrimeExponentQ;
    private String mCrtCoefficient;

    private String mCertificateSerialNumber;
    private String mIndex;

    private RSAPrivateKey mRsaPrivateKey;
    private RSAPrivateCrtKeySpec mRsaPrivateCrtKeySpec;

    /**
     * Modulus size in whole bytes, set in createPrivateKeyCert by integer division of the bit
     * length, e.g. a 2048-bit modulus gives 256.
     */
    int mPublicKeyLengthBytes;


    /**
     * Inputs must be unsigned hex with no prefix, because new BigInteger(value, 16) throws
     * NumberFormatException out of the constructor for anything else.
     */
    public CertificateWrapper(String p, String q, String ep, String eq, String crt, String certificateSerial, String index) {
        mPrimeP = p;
        mPrimeQ = q;
        mPrimeExponentP = ep;
        mPrimeExponentQ = eq;
        mCrtCoefficient = crt;
        // This must run before initializePrivateKey, which reads the spec built here.
        createPrivateKeyCert();
        initializePrivateKey();
        mCertificateSerialNumber = certificateSerial;
        mIndex = index;
    }


    public CertificateWrapper(RSAPrivateCrtKey privateKey) {
        // BigInteger hex output is lowercase and drops leading zeros, so a component can come out
        // with odd length.
        mPrimeP = privateKey.getPrimeP().toString(16);
        mPrimeQ = privateKey.getPrimeQ().toString(16);
        mPrimeExponentP = privateKey.getPrimeExponentP().toString(16);
        mPrimeExponentQ = privateKey.getPrimeExponentQ().toString(16);
        mCrtCoefficient = privateKey.getCrtCoefficient().toString(16);

        // Pads each component to even length so it decodes to whole bytes, e.g. "abc" becomes
        // "0abc".
        if(mPrimeP.length()%2==1)  {
            mPrimeP = "0" + mPrimeP;
        }
        if(mPrimeQ.length()%2==1)  {
            mPrimeQ = "0" + mPrimeQ;
        }
        if(mPrimeExponentP.length()%2==1)  {
            mPrimeExponentP = "0" + mPrimeExponentP;
        }
        if(mPrimeExponentQ.length()%2==1)  {
            mPrimeExponentQ = "0" + mPrimeExponentQ;
        }
        if(mCrtCoefficient.length()%2==1)  {
            mCrtCoefficient = "0" + mCrtCoefficient;
        }

        createPrivateKeyCert();
        initializePrivateKey();
        // A bare key carries no serial or index, so fixed values are stored instead.
        mCertificateSerialNumber = "000001";
        mIndex = "GENERATED";
    }

    /**
     * Returns the byte count of a hex string as even-length hex, e.g. "010001" has 6 characters,
     * so 3 bytes, giving "03"; a count of 256 gives "0100".
     */
    private static String getHexLength(final String value) {
        String a = Integer.toHexString(value.length()/2);

        if (a.length()%2 == 1) {
            a = "0" + a;
        }
        return  a;
    }


    /**
     * This method initialise the rsa parameters from the prime numbers.
     */
    private void createPrivateKeyCert() {

        BigInteger p = new BigInteger(mPrimeP, 16);
        BigInteger q = new BigInteger(mPrimeQ, 16);
        BigInteger e1 = new BigInteger(mPrimeExponentP, 16);
        BigInteger e2 = new BigInteger(mPrimeExponentQ, 16);
        BigInteger c = new BigInteger(mCrtCoefficient, 16);

        // e is recovered as the inverse of dP modulo p−1, and d as the inverse of e modulo
        // lcm(p−1, q−1), computed as (p−1)(q−1)/gcd(p−1, q−1); modInverse throws
        // ArithmeticException when no inverse exists.
        BigInteger n = p.multiply(q);
        mPublicKeyLengthBytes = n.bitLength() / 8;

        // Compute the public exponent
        BigInteger e = e1.modInverse(p.subtract(BigInteger.ONE));
        // Compute the private exponent
        BigInteger d = e.modInverse((p.subtract(BigInteger.ONE)).multiply(q.subtract(BigInteger.ONE)).divide(p.subtract(BigInteger.ONE).gcd(q.subtract(BigInteger.ONE))));

        // The argument order is modulus, public exponent, private exponent, p, q, dP, dQ,
        // coefficient, as the RSAPrivateCrtKeySpec constructor expects.
        mRsaPrivateCrtKeySpec = new RSAPrivateCrtKeySpec(n, e, d, p, q, e1, e2, c);
    }

    /**
     * This method initialize the RSA key based on the appropriate data.
     */
    private void initializePrivateKey() {
        KeyFactory keyFactory = null;
        try {
            keyFactory = KeyFactory.getInstance("RSA");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        try {
            mRsaPrivateKey = (RSAPrivateKey) keyFactory.generatePrivate(mRsaPrivateCrtKeySpec);
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        }
    }

    /**
     * Get the size of the public key.
     * @return the size of the public key in bytes.
     */
    public int getPublicKeyLengthBytes() {
        return mPublicKeyLengthBytes;
    }


    public String getCertificateSerialNumber() {

        return mCertificateSerialNumber;
    }


    public String getPublicKeyModulus() {
        // Produces uppercase hex padded to even length, the same shape as getPublicKeyExponent.
        String mod = mRsaPrivateCrtKeySpec.getModulus().toString(16).toUpperCase();
        if (mod.length()%2==1) {
            mod = "0" + mod;
        }
        return mod;
    }


    public String getPublicKeyExponentLength() {
        return  getHexLength(getPublicKeyExponent());
    }


    public String getPublicKeyExponent() {
        // For example, the exponent 65537 becomes "10001" and is then padded to "010001".
        String z = mRsaPrivateCrtKeySpec.getPublicExponent().toString(16).toUpperCase();
        if (z.length()%2==1) {
            z = "0" + z;
        }
        return z;
    }

    public String getIndex() {
        return mIndex;
    }

    public String getPrimeP() {
        return mPrimeP;
    }

    public String getPrimeQ() {
        return mPrimeQ;
    }

    public String getPrimeExponentP() {
        return mPrimeExponentP;
    }

    public String getPrimeExponentQ() {
        return mPrimeExponentQ;
    }

    public String getCrtCoefficient() {
        return mCrtCoefficient;
    }

    /**
     * Signs a message using the rsa algorithm.
     *
     * @param messageHex - the hex encoded message to sign
     * @return the signature in hex format
     */
    public final String sign(final String messageHex) {
        // Any failure in hex decoding, cipher setup or doFinal prints the stack trace and returns
        // null instead of throwing.
        byte[] messageBytes = null;

        try {
            messageBytes = Hex.decodeHex(messageHex.toCharArray());
        } catch (DecoderException e) {
            e.printStackTrace();
            return null;
        }

        Cipher cipher = null;
        try {
            // With NoPadding the message bytes are used as the raw integer, so the message must
            // fit within the modulus length, and any hash or padding formatting is up to the
            // caller.
            cipher = Cipher.getInstance("RSA/ECB/NoPadding");
            // Encrypting with the private key computes the RSA signature primitive m^d mod n.
            cipher.init(Cipher.ENCRYPT_MODE, mRsaPrivateKey);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException e) {
            e.printStackTrace();
            return null;
        }

        byte[] signatureBytes;
        try {
            signatureBytes = cipher.doFinal(messageBytes);
        } catch (IllegalBlockSizeException | BadPaddingException e) {
            e.printStackTrace();
            return null;
        }
        // encodeHex yields lowercase hex, unlike the uppercase modulus and exponent getters.
        return new String(Hex.encodeHex(signatureBytes));
    }

}
