package kt.usim.lib.Usim;

import android.content.Context;
import android.os.Handler;

/**
 * Abstract cipher interface of the USIM library.
 */
public abstract class ApduCipher {

    public abstract String getProviderName();

    public abstract void initSession(byte[] key, Context context, byte[] extra, Handler handler, boolean flag);

    public abstract long encryptBlock(byte[] keyRef, byte[] data, byte[] output, int[] outLen);

    public abstract long decryptBlock(byte[] keyRef, byte[] data, int keyType, byte[] output, int[] outLen);

    public abstract long hashData(byte[] data, byte[] output, int[] outLen);

    public abstract long generateKey(byte[] keyRef, byte[] output, int[] outLen);

    public abstract long deriveKey(byte[] keyRef, byte params);

    public abstract long verifySignature(byte[] keyRef, byte[] data, int[] outLen);

    public abstract long wrapKey(byte[] keyRef, byte[] data, int[] outLen);

    public abstract long unwrapKey(byte[] keyRef, byte[] data, int[] outLen);

    public abstract long signData(byte[] keyRef, byte[] data, int[] outLen);

    public abstract long verifyMac(byte[] keyRef, byte[] macData);

    // Reads the hex digits of the byte as a decimal number.
    protected static int toUnsigned(byte b) {
        return (int) Long.parseLong(String.format("%x", b));
    }
}
