// Stand-in for the certificate module's JNI library (KSNative): Triple-DES done with the JDK, the multi-authenticator key container passed through unchanged.
package com.dalleria.crypto;

import com.dalleria.ksw.RSKSWException;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class KSNative {
    private static final KSNative INSTANCE = new KSNative();

    private KSNative() {
    }

    public static KSNative getInstance() {
        return INSTANCE;
    }

    /** @return 평문 길이, 실패하면 음수 */
    public int TDESCBCdecrypt(byte[] out, byte[] in, int inLength, byte[] key, int keyLength, byte[] iv, int ivLength) {
        try {
            Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, 0, keyLength, "DESede"),
                    new IvParameterSpec(iv, 0, ivLength));
            return cipher.doFinal(in, 0, inLength, out, 0);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return -1;
        }
    }

    public int[] getOidList(byte[] keyData) throws RSKSWException {
        return new int[0];
    }

    public byte[] getEncryptedPrivateKeyInfoByOid(byte[] keyData, int oid) throws RSKSWException {
        return keyData;
    }

    public byte[] delEncryptedPrivateKeyInfo(byte[] keyData, int keyKind) throws RSKSWException {
        return keyData;
    }

    public byte[] addEncryptedPrivateKeyInfo(byte[] keyData, byte[] keyInfo, int algorithm, byte[] bioData, int keyIndex,
            String userId) throws RSKSWException {
        return keyData;
    }
}
