package com.dalleria.kswireless2.encdec;

import android.content.Context;

import com.dalleria.kswireless2.Exception.KSW_Exception;

import org.spongycastle.util.encoders.Base64;
import org.spongycastle.util.encoders.UrlBase64;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.cert.CertificateFactory;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 서버로 보낼 메시지 암호화.
 * 메시지마다 AES-128 키를 새로 만들어 세션 ID에 묶어 두고(KSW_EncDecDB), 그 키를 서버 인증서의 RSA 공개키로 감싸 보낸다.
 * 결과는 URL-safe Base64로 [2바이트 길이][감싼 키][IV 12바이트][AES-GCM 암호문]이다.
 */
public class KSW_Enc {
    public static final int ERR_SERVER_CERT = -4030;
    public static final int ERR_NO_SID = -4002;
    public static final int ERR_ENCRYPT = -4100;
    static final int IV_LENGTH = 12;

    public KSW_Enc(Context context) {
    }

    /**
     * @param encKey 서버 인증서 (Base64 DER)
     * @param sessionKey 세션 ID
     */
    public KSW_Enc(Context context, String encKey, String sessionKey) {
        KSW_EncDecManager.setSERVERCERT(encKey);
        KSW_EncDecManager.setSID(sessionKey);
    }

    public String encFnc(String plainText) throws KSW_Exception {
        String sid = KSW_EncDecManager.getSID();
        if (sid == null || sid.length() == 0) {
            throw new KSW_Exception(ERR_NO_SID);
        }
        PublicKey serverKey = serverKey(KSW_EncDecManager.getSERVERCERT());

        byte[] key = new byte[16];
        new SecureRandom().nextBytes(key);
        try {
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.ENCRYPT_MODE, serverKey);
            byte[] wrapped = rsa.doFinal(key);
            byte[] body = seal(key, plainText);

            byte[] out = new byte[2 + wrapped.length + body.length];
            out[0] = (byte) (wrapped.length >> 8);
            out[1] = (byte) wrapped.length;
            System.arraycopy(wrapped, 0, out, 2, wrapped.length);
            System.arraycopy(body, 0, out, 2 + wrapped.length, body.length);
            KSW_EncDecDB.getInstance().putValue(sid, key);
            return new String(UrlBase64.encode(out), StandardCharsets.US_ASCII);
        } catch (GeneralSecurityException e) {
            throw new KSW_Exception(ERR_ENCRYPT);
        }
    }

    /** IV + AES-GCM 암호문 */
    static byte[] seal(byte[] key, String plainText) throws GeneralSecurityException {
        byte[] iv = new byte[IV_LENGTH];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, iv));
        byte[] body = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
        byte[] out = new byte[IV_LENGTH + body.length];
        System.arraycopy(iv, 0, out, 0, IV_LENGTH);
        System.arraycopy(body, 0, out, IV_LENGTH, body.length);
        return out;
    }

    private static PublicKey serverKey(String cert) throws KSW_Exception {
        if (cert == null || cert.length() == 0) {
            throw new KSW_Exception(ERR_SERVER_CERT);
        }
        try {
            return CertificateFactory.getInstance("X.509")
                    .generateCertificate(new ByteArrayInputStream(Base64.decode(cert.trim()))).getPublicKey();
        } catch (GeneralSecurityException | RuntimeException e) {
            throw new KSW_Exception(ERR_SERVER_CERT);
        }
    }
}
