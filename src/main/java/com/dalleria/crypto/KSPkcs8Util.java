package com.dalleria.crypto;

import com.dalleria.ksw.RSKSWException;
import com.selvetra.ks.ISP;
import com.selvetra.ks.KSException;

import java.io.IOException;

/**
 * 암호화된 개인키(PKCS#8) 비밀번호 확인.
 */
public final class KSPkcs8Util {
    /** 비밀번호로 개인키가 열리면 true. 개인키가 없거나 형식이 틀리면 RSKSWException. */
    public boolean checkPwd(byte[] keyData, byte[] password) throws RSKSWException {
        if (keyData == null || password == null) {
            throw new RSKSWException("no private key");
        }
        try {
            ISP.decryptPrivateKey(keyData, password);
            return true;
        } catch (KSException e) {
            return false;
        } catch (IOException e) {
            throw new RSKSWException(e.getMessage());
        }
    }
}
