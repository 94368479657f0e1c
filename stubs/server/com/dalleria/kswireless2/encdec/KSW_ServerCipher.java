// Stand-in for the payment server's side of the KSW message encryption: holds the server key pair and certificate, opens requests and seals replies.
package com.dalleria.kswireless2.encdec;

import com.selvetra.ks.KSCertIssuer;

import org.spongycastle.util.encoders.Base64;
import org.spongycastle.util.encoders.UrlBase64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.util.Arrays;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;

/**
 * getEncKey()가 클라이언트에 줄 서버 인증서(Base64 DER)이다. 요청을 열 때 꺼낸 메시지 키를 세션 ID별로 두고
 * 그 세션의 응답을 같은 키로 암호화한다.
 */
public final class KSW_ServerCipher {
    private final KeyPair keyPair = KSCertIssuer.newKeyPair();
    private final String certificate;
    private final Map<String, byte[]> sessionKeys = new ConcurrentHashMap<>();

    public KSW_ServerCipher() {
        long now = System.currentTimeMillis();
        byte[] der = new KSCertIssuer("KSW").issue(keyPair.getPublic(), "C=KR,O=KSW,CN=payment server",
                new Date(now - 60000L), new Date(now + 365L * 24 * 60 * 60 * 1000), KSCertIssuer.SIGN_USAGE);
        certificate = new String(Base64.encode(der), StandardCharsets.US_ASCII);
    }

    public String getEncKey() {
        return certificate;
    }

    /** 세션 sid의 요청을 푼다 */
    public String decrypt(String sid, String request) throws GeneralSecurityException {
        byte[] message = UrlBase64.decode(request.trim());
        int wrappedLength = ((message[0] & 0xff) << 8) | (message[1] & 0xff);
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.DECRYPT_MODE, keyPair.getPrivate());
        byte[] key = rsa.doFinal(message, 2, wrappedLength);
        String plain = KSW_Dec.open(key, Arrays.copyOfRange(message, 2 + wrappedLength, message.length));
        sessionKeys.put(sid, key);
        return plain;
    }

    /** 세션 sid의 마지막 요청 키로 응답을 암호화한다 */
    public String encrypt(String sid, String reply) throws GeneralSecurityException {
        byte[] key = sessionKeys.get(sid);
        if (key == null) {
            throw new GeneralSecurityException("no request key for session " + sid);
        }
        return new String(UrlBase64.encode(KSW_Enc.seal(key, reply)), StandardCharsets.US_ASCII);
    }
}
