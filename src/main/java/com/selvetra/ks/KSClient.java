package com.selvetra.ks;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 소켓 통신 세션 암호. keyInit()의 공개키를 상대에게 보내고 상대의 keyInit() 결과를 keyFinal()에 넣으면
 * 양쪽이 같은 세션키(ECDH P-256 + SHA-256)를 갖는다. 메시지는 AES-128-GCM(12바이트 IV를 앞에 붙임)으로 암호화한다.
 */
public class KSClient {
    /** 상대 키가 올바르지 않음: 키 교환을 다시 한다 */
    public static final int KEY_RETRY = -100;
    public static final int KEY_FAIL = -1;
    private static final int IV_LENGTH = 12;

    private KeyPair keyPair;
    private byte[] sessionKey;

    public byte[] keyInit() throws KSException {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
            generator.initialize(new ECGenParameterSpec("secp256r1"), new SecureRandom());
            keyPair = generator.generateKeyPair();
            sessionKey = null;
            return keyPair.getPublic().getEncoded();
        } catch (GeneralSecurityException e) {
            throw new KSException("key init fail", e);
        }
    }

    /** @return 0 성공, KEY_RETRY 상대 키 오류, KEY_FAIL keyInit 전 */
    public int keyFinal(byte[] peerKey) {
        if (keyPair == null) {
            return KEY_FAIL;
        }
        PublicKey peer;
        try {
            peer = KeyFactory.getInstance("EC").generatePublic(new X509EncodedKeySpec(peerKey));
        } catch (GeneralSecurityException | RuntimeException e) {
            return KEY_RETRY;
        }
        try {
            KeyAgreement agreement = KeyAgreement.getInstance("ECDH");
            agreement.init(keyPair.getPrivate());
            agreement.doPhase(peer, true);
            byte[] secret = agreement.generateSecret();

            byte[] mine = keyPair.getPublic().getEncoded();
            boolean mineFirst = compare(mine, peerKey) <= 0;
            byte[] material = concat(secret, mineFirst ? mine : peerKey, mineFirst ? peerKey : mine);
            sessionKey = Arrays.copyOf(new KSSha2().digest(material), 16);
            return 0;
        } catch (GeneralSecurityException | RuntimeException e) {
            return KEY_RETRY;
        }
    }

    public byte[] encrypt(byte[] data) throws KSException {
        byte[] iv = new byte[IV_LENGTH];
        new SecureRandom().nextBytes(iv);
        byte[] body = crypt(Cipher.ENCRYPT_MODE, iv, data, 0, data.length);
        return concat(iv, body, new byte[0]);
    }

    public byte[] decrypt(byte[] data) throws KSException {
        if (data == null || data.length < IV_LENGTH) {
            throw new KSException("short message");
        }
        return crypt(Cipher.DECRYPT_MODE, Arrays.copyOf(data, IV_LENGTH), data, IV_LENGTH, data.length - IV_LENGTH);
    }

    private byte[] crypt(int mode, byte[] iv, byte[] data, int offset, int length) throws KSException {
        if (sessionKey == null) {
            throw new KSException("no session key");
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(mode, new SecretKeySpec(sessionKey, "AES"), new GCMParameterSpec(128, iv));
            return cipher.doFinal(data, offset, length);
        } catch (GeneralSecurityException e) {
            throw new KSException("session cipher fail", e);
        }
    }

    private static int compare(byte[] a, byte[] b) {
        for (int i = 0; i < Math.min(a.length, b.length); i++) {
            int d = (a[i] & 0xff) - (b[i] & 0xff);
            if (d != 0) {
                return d;
            }
        }
        return a.length - b.length;
    }

    private static byte[] concat(byte[] a, byte[] b, byte[] c) {
        byte[] out = new byte[a.length + b.length + c.length];
        System.arraycopy(a, 0, out, 0, a.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        System.arraycopy(c, 0, out, a.length + b.length, c.length);
        return out;
    }
}
