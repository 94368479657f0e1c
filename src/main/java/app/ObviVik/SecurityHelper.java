/*
 * Supplies the objects used for fingerprint authentication: the fingerprint and keyguard managers
 * for a context, plus a KeyStore, a KeyGenerator and a Cipher, each looked up by name. Lookup
 * failures in the last three are rethrown as IllegalArgumentException. A static decode method
 * reverses a two-key XOR on a string.
 */
package app.ObviVik;

import android.app.KeyguardManager;
import android.content.Context;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;

import kvp.jjy.ObviVik.newly.FDSThread;

public class SecurityHelper
{
    public FingerprintManagerCompat getFingerprintManager(Context context){
        return FingerprintManagerCompat.from(context);
    }
    public KeyguardManager  getKeyguardManager(Context context){
        return  (KeyguardManager) context.getSystemService(ResourceText.decode(""));
    }

    public KeyStore getKeyStore()
    {
        try
        {
            // KeyStore.getInstance returns an unloaded store; load must be called before its
            // entries are read.
            return KeyStore.getInstance(ResourceText.decode(""));
        }
        catch (KeyStoreException e)
        {
            // Callers get an unchecked IllegalArgumentException in place of the checked lookup
            // exception.
            throw new IllegalArgumentException(FDSThread.decodeXor(""));
        }
    }

    public KeyGenerator createKeyGenerator()
    {
        try
        {
            return KeyGenerator.getInstance(FDSThread.decodeXor(""), ResourceText.decode(""));
        }
        catch (NoSuchAlgorithmException | NoSuchProviderException e)
        {
            throw new IllegalArgumentException(FDSThread.decodeXor(""));
        }
    }

    /**
     * The cipher is returned uninitialized, so init must be called with a key before it is used.
     */
    public Cipher createCipher(KeyStore store)
    {
        try
        {
            return Cipher.getInstance(ResourceText.decode(""));
        }
        catch (NoSuchAlgorithmException | NoSuchPaddingException e)
        {
            throw new IllegalArgumentException(FDSThread.decodeXor(""));
        }
    }

    // XORs characters from the end with alternating keys 0x0C and 0x67
    public static String decode(String value) {
        int length = value.length();
        char[] chars = new char[length];
        // Key choice is counted from the end: the last char uses 12, the one before it uses 103,
        // and so on; e.g. for length 3, indexes 2 and 0 use 12 and index 1 uses 103.
        int index = length - 1;

        // The outer loop body runs only once; it just wraps the two returns.
        while(true) {
            while(index >= 0) {
                chars[index] = (char)(value.charAt(index) ^ 12);
                --index;
                // This exit serves odd lengths, where index 0 takes key 12; even lengths leave
                // through the return below after index 0 takes 103. An empty string also leaves
                // below.
                if (index < 0) {
                    return new String(chars);
                }

                chars[index] = (char)(value.charAt(index) ^ 103);
                --index;
            }

            return new String(chars);
        }
    }
}
