/*
 * Encrypts and decrypts byte arrays with a caller-supplied key through javax.crypto, and offers a
 * static string decoder. Both cipher methods catch every exception and return null, so callers
 * have to check the result for null.
 */
package app.ObviVik;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CryptoHelper {
    /**
     * Encrypts input with the key bytes in array; a key of the wrong size for the algorithm, or
     * any other failure, returns null instead of throwing.
     */
    public byte[] encrypt(final byte[] array, final byte[] input) {
        byte[] doFinal = null;
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(array, ItemTypes.xorTransform(""));
            final Cipher instance = Cipher.getInstance(IndexedView.decode(""));
            // Mode 1 is Cipher.ENCRYPT_MODE.
            instance.init(1, secretKeySpec);
            doFinal = instance.doFinal(input);
        }
        catch (Exception ex) {
            doFinal = null;
        }
        return doFinal;
    }

    /**
     * Reverses encrypt when given the same key bytes; any failure returns null.
     */
    public byte[] decrypt(final byte[] array, final byte[] input) {
        byte[] doFinal = null;
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(array, ItemTypes.xorTransform(""));
            final Cipher instance = Cipher.getInstance(IndexedView.decode(""));
            // Mode 2 is Cipher.DECRYPT_MODE.
            instance.init(2, secretKeySpec);
            doFinal = instance.doFinal(input);
        }
        catch (Exception ex) {
            doFinal = null;
        }
        return doFinal;
    }

    // Walks the string from the end, XOR-ing characters alternately with 0x42 and 0x11.
    public static String decodeString(final String str) {
        // The pairing is counted from the end: for length 3, indexes 2 and 0 use 0x42 and index 1
        // uses 0x11. An empty string skips the loop and comes back empty.
        final int length = str.length();
        final char[] array = new char[length];
        int i = length - 1;
        while (i >= 0) {
            final char c = str.charAt(i);
            final int j = i - 1;
            array[i] = (char)(c ^ 0x42);
            if (j < 0) {
                break;
            }
            i = j - 1;
            array[j] = (char)(str.charAt(j) ^ 0x11);
        }
        return new String(array);
    }

    /**
     * Returns its argument unchanged.
     */
    public static String decode(String s) {
        return s;
    }
}
