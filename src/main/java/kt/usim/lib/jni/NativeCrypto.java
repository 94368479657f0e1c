/*
 * Loads the ktuca-jni native library once, when the class is initialized, and exposes its entry
 * points as static native methods that take a key reference and data or output arrays, return a
 * long status, and use an int[] for a length.
 */
package kt.usim.lib.jni;

/**
 * JNI bridge to the ktuca-jni native library.
 */
public final class NativeCrypto {

    static {
        System.loadLibrary("ktuca-jni");
    }

    public static native long c(byte[] keyRef, byte[] data, byte[] output, byte[] iv, int[] outLen);

    public static native long c(byte[] keyRef, byte[] data, int keyType, byte[] output, int[] outLen);

    public static native long k(byte[] keyRef, byte[] output, int[] outLen);

    public static native long e(byte[] keyRef, byte params);

    public static native long l(byte[] keyRef, byte[] data, int[] outLen);

    public static native long m(byte[] keyRef, byte[] data, int[] outLen);

    public static native long n(byte[] keyRef, byte[] data, int[] outLen);
}
