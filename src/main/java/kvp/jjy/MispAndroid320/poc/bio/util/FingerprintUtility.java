package kvp.jjy.MispAndroid320.poc.bio.util;

import android.content.Context;
import android.os.Build;
import android.security.keystore.KeyProperties;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;

/**
 * 지문 센서 확인과, 지문으로 잠금이 풀리는 AndroidKeyStore 키/암호기(CryptoObject 용)를 제공한다.
 */
public class FingerprintUtility {
    private static final String KEY_NAME = "poc_fido_fingerprint_key";

    private static FingerprintUtility instance;

    private final Context context;
    private KeyStore keyStore;
    private KeyGenerator keyGenerator;
    private Cipher cipher;

    private FingerprintUtility(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized FingerprintUtility getInstance(Context context) {
        if (instance == null) {
            instance = new FingerprintUtility(context);
        }
        return instance;
    }

    private FingerprintManagerCompat manager() {
        return FingerprintManagerCompat.from(context);
    }

    public boolean isHardwareDetected() {
        return manager().isHardwareDetected();
    }

    public boolean hasEnrolledFingerprints() {
        return manager().hasEnrolledFingerprints();
    }

    /** 단말이 지문 인증을 지원하는지 (Android 6.0 이상, 센서 있음) */
    /** 등록된 지문이 있는가 */
    public boolean isFingerprintExist() {
        return hasEnrolledFingerprints();
    }

    public boolean isFingerprintEnabled() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && isHardwareDetected();
    }

    /** 지문을 등록해 쓸 수 있는지 (지원 단말이고 단말에 지문이 등록되어 있음) */
    public boolean isRegistrable() {
        return isFingerprintEnabled() && hasEnrolledFingerprints();
    }

    public String getKeyName() {
        return KEY_NAME;
    }

    // 키 저장소나 알고리즘이 없는 단말은 호출부가 잡는 NoSuchAlgorithmException 으로 알린다
    public KeyStore getKeyStore() throws NoSuchAlgorithmException {
        if (keyStore == null) {
            try {
                keyStore = KeyStore.getInstance("AndroidKeyStore");
            } catch (KeyStoreException e) {
                throw new NoSuchAlgorithmException(e);
            }
        }
        return keyStore;
    }

    public KeyGenerator getKeyGenerator() throws NoSuchAlgorithmException {
        if (keyGenerator == null) {
            try {
                keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
            } catch (NoSuchProviderException e) {
                throw new NoSuchAlgorithmException(e);
            }
        }
        return keyGenerator;
    }

    public Cipher getCipher() throws NoSuchAlgorithmException {
        if (cipher == null) {
            try {
                cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/" + KeyProperties.BLOCK_MODE_CBC + "/"
                        + KeyProperties.ENCRYPTION_PADDING_PKCS7);
            } catch (NoSuchPaddingException e) {
                throw new NoSuchAlgorithmException(e);
            }
        }
        return cipher;
    }
}
