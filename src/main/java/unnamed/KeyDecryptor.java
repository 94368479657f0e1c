package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;

import app.ObviVik.MispAppInfo;

/**
 * 이 설치본의 RSA 키 쌍. 공개 키(Base64)가 서버에 보내는 고유 값(uniqVal)이고, 서버가 그 키로 암호화해 준
 * 값(세션 AES 키 등)을 개인 키로 푼다. 키 쌍은 처음 쓸 때 만들어 앱 저장소에 둔다.
 */
public final class KeyDecryptor {
    private static final String PREFS = "key_decryptor";
    private static KeyDecryptor instance;

    private final PrivateKey privateKey;
    private final String publicKey;

    private KeyDecryptor(Context context) throws Exception {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String priv = prefs.getString("private", null);
        String pub = prefs.getString("public", null);
        if (priv == null || pub == null) {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            KeyPair pair = generator.generateKeyPair();
            priv = Base64.encodeToString(pair.getPrivate().getEncoded(), Base64.NO_WRAP);
            pub = Base64.encodeToString(pair.getPublic().getEncoded(), Base64.NO_WRAP);
            prefs.edit().putString("private", priv).putString("public", pub).apply();
        }
        privateKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(priv, Base64.NO_WRAP)));
        publicKey = pub;
    }

    public static synchronized KeyDecryptor getInstance() {
        if (instance == null) {
            try {
                instance = new KeyDecryptor(MispAppInfo.getContext());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return instance;
    }

    /** RSA(PKCS#1) 로 암호화된 값을 푼다. */
    public byte[] decrypt(byte[] encrypted) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, privateKey);
        return cipher.doFinal(encrypted);
    }

    /** 서버가 이 설치본에 값을 암호화해 보낼 때 쓰는 공개 키(X.509, Base64) */
    public String getUniqueValue() {
        return publicKey;
    }

    public String getUniqVal() {
        return getUniqueValue();
    }
}
