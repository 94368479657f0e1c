/*
 * Signs data with key bytes obtained by decoding the output of FileUtils.getBytes through
 * EnvelopeCodec with bArr2. str plus a decoded suffix is the argument to getBytes. The key is
 * passed to one of four KSNative calls, chosen by the method and by z, which picks the WithHash
 * variant. The native call fills a 512-byte buffer, and the first i bytes are returned, so i must
 * not exceed 512. A negative native result raises an Exception whose message ends with that code.
 */
package com.dalleria.mvaccine.crypto;

public final class Pkcs1Signer {
    public static byte[] sign(byte[] bArr, String str, byte[] bArr2, int i, boolean z) throws Exception {
        byte[] bytes = FileUtils.getBytes(str + RsaPublicKey.decodeString(""));
        byte[] key = new EnvelopeCodec().decodeEnvelope(bytes, bArr2).getCipherMode();
        byte[] signature = new byte[512];
        int result;
        if (z) {
            result = KSNative.nativePkcs1SignWithHash(signature, bArr, bArr.length, key, key.length, i);
        } else {
            result = KSNative.nativePkcs1Sign(signature, bArr, bArr.length, key, key.length, i);
        }
        // Zero or any positive native result counts as success.
        if (result >= 0) {
            DebugLog.logErrorLine(RsaPublicKey.decodeString(""));
            byte[] obj = new byte[i];
            System.arraycopy(signature, 0, obj, 0, i);
            return obj;
        }
        throw new Exception(new StringBuilder(CryptoException.decodeString("")).append(result).toString());
    }

    /**
     * Same flow as sign, but it uses the Other native calls and writes no log line.
     */
    public static byte[] signOther(byte[] bArr, String str, byte[] bArr2, int i, boolean z) throws Exception {
        byte[] bytes = FileUtils.getBytes(str + RsaPublicKey.decodeString(""));
        byte[] key = new EnvelopeCodec().decodeEnvelope(bytes, bArr2).getCipherMode();
        byte[] signature = new byte[512];
        int result;
        if (z) {
            result = KSNative.nativePkcs1SignOtherWithHash(signature, bArr, bArr.length, key, key.length, i);
        } else {
            result = KSNative.nativePkcs1SignOther(signature, bArr, bArr.length, key, key.length, i);
        }
        if (result >= 0) {
            byte[] obj = new byte[i];
            System.arraycopy(signature, 0, obj, 0, i);
            return obj;
        }
        throw new Exception(new StringBuilder(CryptoException.decodeString("")).append(result).toString());
    }

    /**
     * Returns the Base64 text of the i-byte signature from sign.
     */
    public static String signToBase64(byte[] bArr, String str, byte[] bArr2, int i, boolean z) throws Exception {
        return new String(Base642.encode(sign(bArr, str, bArr2, i, z)));
    }
}
