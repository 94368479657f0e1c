package com.dalleria.kswireless2.encdec;

import android.content.Context;

import com.dalleria.kswireless2.Exception.KSW_Exception;

import org.spongycastle.util.encoders.UrlBase64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 서버 응답 복호화. 현재 세션 ID로 KSW_Enc가 보낸 키를 찾아 [IV 12바이트][AES-GCM 암호문](URL-safe Base64)을 푼다.
 */
public class KSW_Dec {
    public static final int ERR_NO_KEY = -4200;
    public static final int ERR_DECRYPT = -4201;

    public KSW_Dec(Context context) {
    }

    public String decFnc(String encText) throws KSW_Exception {
        String sid = KSW_EncDecManager.getSID();
        byte[] key = sid == null ? null : KSW_EncDecDB.getInstance().getValue(sid);
        if (key == null) {
            throw new KSW_Exception(ERR_NO_KEY);
        }
        try {
            return open(key, UrlBase64.decode(encText.trim()));
        } catch (GeneralSecurityException | RuntimeException e) {
            throw new KSW_Exception(ERR_DECRYPT);
        }
    }

    static String open(byte[] key, byte[] message) throws GeneralSecurityException {
        if (message.length < KSW_Enc.IV_LENGTH) {
            throw new GeneralSecurityException("short message");
        }
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"),
                new GCMParameterSpec(128, message, 0, KSW_Enc.IV_LENGTH));
        return new String(cipher.doFinal(message, KSW_Enc.IV_LENGTH, message.length - KSW_Enc.IV_LENGTH),
                StandardCharsets.UTF_8);
    }
}
