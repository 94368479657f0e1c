/*
 * Encrypts and decrypts strings with a block cipher and carries the ciphertext as Base64 text
 * through Base64Util. The one-argument encrypt and decrypt use the class-wide secretKey built once
 * in the static block, the IV field and transformation names read through helper decoders. The
 * variants taking a safe flag wrap those two methods so that a failure gives null or a
 * RuntimeException. The key-text variants use AES/CBC/PKCS5Padding with a 32-byte key from makeKey
 * or toSecretKey and UTF-8 text.
 */
package app.ObviVik.encrypt;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.ObviVik.FontHelper;
import kvp.jjy.MispAndroid320.newly.transkey.TransKeyFullView;

public class CipherAES256 {

    private static final String ALGORITHM = FontHelper.xorDecode("");

    private static final String TRANSFORMATION = TransKeyFullView.xorString("");

    public static final byte[] IV = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    private static SecretKeySpec secretKey;

    static {
        // Any exception here is swallowed, which leaves secretKey null for the one-argument
        // methods.
        try {
            byte[] keyBytes = new byte[32];
            byte[] temp = FontHelper.xorDecode("").getBytes(TransKeyFullView.xorString(""));
            System.arraycopy(temp, 0, keyBytes, 0, temp.length > keyBytes.length ? keyBytes.length : temp.length);
            secretKey = new SecretKeySpec(keyBytes, FontHelper.xorDecode(""));
        } catch (Exception e) {
        }
    }

    public static String encrypt(String str) throws Exception {
        Cipher c = Cipher.getInstance(FontHelper.xorDecode(""));
        // Mode 1 is Cipher.ENCRYPT_MODE. str.getBytes() and new String use the platform default
        // charset, unlike the UTF-8 key-text variants.
        c.init(1, secretKey, new IvParameterSpec(IV));
        return new String(Base64Util.encode(c.doFinal(str.getBytes())));
    }

    public static String decrypt(String str) throws Exception {
        Cipher c = Cipher.getInstance(TransKeyFullView.xorString(""));
        // Mode 2 is Cipher.DECRYPT_MODE. Base64Util.decode skips the newlines that encode inserts
        // every 64 characters by default.
        c.init(2, secretKey, new IvParameterSpec(IV));
        return new String(c.doFinal(Base64Util.decode(str.getBytes())));
    }

    /** encrypt(str) without a checked exception: a failure gives null when safe, else a RuntimeException. */
    public static String encrypt(String str, boolean safe) {
        try {
            return encrypt(str);
        } catch (Exception e) {
            if (safe) return null;
            throw new RuntimeException(e);
        }
    }

    public static String decrypt(String str, boolean safe) {
        try {
            return decrypt(str);
        } catch (Exception e) {
            if (safe) return null;
            throw new RuntimeException(e);
        }
    }

    private static final String AES_CBC = "AES/CBC/PKCS5Padding";

    /** An AES-256 key from the text's bytes (zero-padded or cut to 32 bytes). */
    public static SecretKey makeKey(String key) {
        return toSecretKey(key.getBytes(StandardCharsets.UTF_8));
    }

    public static SecretKey toSecretKey(byte[] key) {
        byte[] keyBytes = new byte[32];
        // A 5-byte key gives those 5 bytes plus 27 zeros; a 40-byte key keeps only its first 32
        // bytes.
        System.arraycopy(key, 0, keyBytes, 0, Math.min(key.length, keyBytes.length));
        return new SecretKeySpec(keyBytes, "AES");
    }

    /** The first 16 bytes of a hex string as an IV. */
    public static byte[] createIv(String hex) {
        byte[] iv = new byte[16];
        // The loop stops at 16 bytes or when fewer than two hex digits remain, so "0a1" yields
        // 0x0a followed by 15 zero bytes; a non-hex pair throws NumberFormatException.
        for (int i = 0; i < iv.length && 2 * i + 1 < hex.length(); i++) {
            iv[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return iv;
    }

    /** AES-256/CBC of text under the key made from key text, Base64-encoded. */
    public static String encrypt(String key, String text) throws Exception {
        return encrypt(text, makeKey(key), IV);
    }

    public static String encrypt(String text, SecretKey key, byte[] iv) throws Exception {
        Cipher c = Cipher.getInstance(AES_CBC);
        c.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
        return new String(Base64Util.encode(c.doFinal(text.getBytes(StandardCharsets.UTF_8))));
    }
}
