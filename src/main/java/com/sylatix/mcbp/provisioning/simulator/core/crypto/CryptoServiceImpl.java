package com.sylatix.mcbp.provisioning.simulator.core.crypto;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.binary.Hex;

/**
 * Default crypto service (JCA). Block ciphers run in ECB without padding unless named otherwise; padding is
 * ISO/IEC 9797-1 method 2 (0x80 then zeros). The string forms take and give upper-case hex.
 */
enum CryptoServiceImpl implements CryptoService {

    INSTANCE;

    private final SecureRandom mRandom = new SecureRandom();
    private BigInteger mP;
    private BigInteger mQ;
    private BigInteger mDp;
    private BigInteger mDq;
    private BigInteger mU;
    private int mModulusLength;

    @Override
    public synchronized int initRsaPrivateKey(String primeP, String primeQ, String primeExponentP, String primeExponentQ,
                                              String crtCoefficient) throws CryptoException {
        mP = new BigInteger(1, fromHex(primeP));
        mQ = new BigInteger(1, fromHex(primeQ));
        mDp = new BigInteger(1, fromHex(primeExponentP));
        mDq = new BigInteger(1, fromHex(primeExponentQ));
        mU = new BigInteger(1, fromHex(crtCoefficient));
        mModulusLength = (mP.multiply(mQ).bitLength() + 7) / 8;
        return mModulusLength;
    }

    @Override
    public String rsa(String hexData) throws CryptoException {
        return toHex(rsa(fromHex(hexData)));
    }

    @Override
    public synchronized byte[] rsa(byte[] data) throws CryptoException {
        if (mP == null) {
            throw new CryptoException("RSA private key not initialized");
        }
        BigInteger c = new BigInteger(1, data);
        BigInteger m1 = c.modPow(mDp, mP);
        BigInteger m2 = c.modPow(mDq, mQ);
        BigInteger h = mU.multiply(m1.subtract(m2)).mod(mP);
        byte[] m = m2.add(h.multiply(mQ)).toByteArray();
        byte[] out = new byte[mModulusLength];
        int n = Math.min(m.length, out.length);
        System.arraycopy(m, m.length - n, out, out.length - n, n);
        return out;
    }

    @Override
    public String aes(String hexData, String key, boolean encrypt) throws CryptoException {
        return toHex(aes(fromHex(hexData), fromHex(key), encrypt));
    }

    @Override
    public byte[] aes(byte[] data, byte[] key, boolean encrypt) throws CryptoException {
        return cipher("AES/ECB/NoPadding", "AES", key, null, data, encrypt);
    }

    @Override
    public String aesWithPadding(String hexData, String key, boolean encrypt) throws CryptoException {
        return toHex(aesWithPadding(fromHex(hexData), fromHex(key), encrypt));
    }

    @Override
    public byte[] aesWithPadding(byte[] data, byte[] key, boolean encrypt) throws CryptoException {
        return aes(encrypt ? pad(data, 16) : data, key, encrypt);
    }

    @Override
    public String aesCbcMac(String data, String key) throws CryptoException {
        return toHex(aesCbcMac(fromHex(data), fromHex(key)));
    }

    @Override
    public byte[] aesCbcMac(byte[] data, byte[] key) throws CryptoException {
        byte[] enc = cipher("AES/CBC/NoPadding", "AES", key, new byte[16], pad(data, 16), true);
        return Arrays.copyOfRange(enc, enc.length - 16, enc.length);
    }

    @Override
    public String des(String hexData, String key, boolean encrypt) throws CryptoException {
        return toHex(des(fromHex(hexData), fromHex(key), encrypt));
    }

    @Override
    public byte[] des(byte[] data, byte[] key, boolean encrypt) throws CryptoException {
        return cipher("DES/ECB/NoPadding", "DES", key, null, data, encrypt);
    }

    @Override
    public String des3(String hexData, String key, boolean encrypt) throws CryptoException {
        return toHex(des3(fromHex(hexData), fromHex(key), encrypt));
    }

    @Override
    public byte[] des3(byte[] data, byte[] key, boolean encrypt) throws CryptoException {
        return cipher("DESede/ECB/NoPadding", "DESede", desedeKey(key), null, data, encrypt);
    }

    @Override
    public String desCbc(String hexData, String key, boolean encrypt) throws CryptoException {
        return toHex(desCbc(fromHex(hexData), fromHex(key), encrypt));
    }

    @Override
    public byte[] desCbc(byte[] data, byte[] key, boolean encrypt) throws CryptoException {
        if (key.length == 8) {
            return cipher("DES/CBC/NoPadding", "DES", key, new byte[8], data, encrypt);
        }
        return cipher("DESede/CBC/NoPadding", "DESede", desedeKey(key), new byte[8], data, encrypt);
    }

    @Override
    public String sha1(String hexData) throws CryptoException {
        return toHex(sha1(fromHex(hexData)));
    }

    @Override
    public byte[] sha1(byte[] data) throws CryptoException {
        return digest("SHA-1", data);
    }

    @Override
    public String sha256(String hexData) throws CryptoException {
        return toHex(sha256(fromHex(hexData)));
    }

    @Override
    public byte[] sha256(byte[] data) throws CryptoException {
        return digest("SHA-256", data);
    }

    @Override
    public String mac(String hexData, String key) throws CryptoException {
        return toHex(mac(fromHex(hexData), fromHex(key)));
    }

    /**
     * ISO/IEC 9797-1 MAC algorithm 3 (single-DES CBC with the key's left half, 3DES on the last block) over
     * the padded data.
     */
    @Override
    public byte[] mac(byte[] data, byte[] key) throws CryptoException {
        if (key.length != 16) {
            throw new CryptoException("MAC key must be 16 bytes");
        }
        byte[] left = Arrays.copyOfRange(key, 0, 8);
        byte[] padded = pad(data, 8);
        byte[] chain = cipher("DES/CBC/NoPadding", "DES", left, new byte[8], padded, true);
        byte[] last = Arrays.copyOfRange(chain, chain.length - 8, chain.length);
        byte[] right = Arrays.copyOfRange(key, 8, 16);
        return des(des(last, right, false), left, true);
    }

    @Override
    public String macSha256(String hexData, String key) throws CryptoException {
        return toHex(macSha256(fromHex(hexData), fromHex(key)));
    }

    @Override
    public byte[] macSha256(byte[] data, byte[] key) throws CryptoException {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            return mac.doFinal(data);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new CryptoException(e.getMessage());
        }
    }

    @Override
    public String getRandomString(int length) {
        return toHex(getRandom(length));
    }

    @Override
    public byte[] getRandom(int length) {
        byte[] bytes = new byte[length];
        mRandom.nextBytes(bytes);
        return bytes;
    }

    private static byte[] cipher(String transformation, String algorithm, byte[] key, byte[] iv, byte[] data,
                                 boolean encrypt) throws CryptoException {
        try {
            Cipher cipher = Cipher.getInstance(transformation);
            SecretKeySpec keySpec = new SecretKeySpec(key, algorithm);
            int mode = encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE;
            if (iv == null) {
                cipher.init(mode, keySpec);
            } else {
                cipher.init(mode, keySpec, new IvParameterSpec(iv));
            }
            return cipher.doFinal(data);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new CryptoException(e.getMessage());
        }
    }

    private static byte[] desedeKey(byte[] key) {
        if (key.length != 16) {
            return key;
        }
        byte[] k = Arrays.copyOf(key, 24);
        System.arraycopy(key, 0, k, 16, 8);
        return k;
    }

    private static byte[] pad(byte[] data, int blockSize) {
        byte[] padded = Arrays.copyOf(data, (data.length / blockSize + 1) * blockSize);
        padded[data.length] = (byte) 0x80;
        return padded;
    }

    private static byte[] digest(String algorithm, byte[] data) throws CryptoException {
        try {
            return MessageDigest.getInstance(algorithm).digest(data);
        } catch (GeneralSecurityException e) {
            throw new CryptoException(e.getMessage());
        }
    }

    private static byte[] fromHex(String hex) throws CryptoException {
        try {
            return Hex.decodeHex(hex.toCharArray());
        } catch (DecoderException e) {
            throw new CryptoException(e.getMessage());
        }
    }

    private static String toHex(byte[] bytes) {
        return new String(Hex.encodeHex(bytes)).toUpperCase();
    }
}
