/*
 * Declares the operations a USIM cipher provider implements: session setup from a key, Context,
 * extra bytes and Handler, then block encryption and decryption, hashing, key generation,
 * derivation, wrapping, signing and MAC checks, each returning a long status. Results go into
 * caller-supplied arrays, with an int[] passed alongside for a length. Two static helpers serve
 * subclasses: a byte-to-int conversion and a walker that collects the offsets of AID tags inside a
 * TLV template.
 */
package kt.usim.lib.Usim;

import android.content.Context;
import android.os.Handler;

import java.util.Vector;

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

    // Walks the TLV objects from start, within the length of the first one (the 0xBF0C template),
    // and adds the offset of each primitive 0x4F tag with a one-byte length (an AID) to offsets.
    protected static void addAidTagOffsets(byte[] data, int start, Vector<? super String> offsets) {
        int end = data.length;
        int i = start;
        while (i < end) {
            int tag = i;
            // Bit 0x20 of the first tag byte marks a constructed object; its children are walked
            // in place, because the loop continues without skipping past its value.
            boolean constructed = (data[i] & 0x20) != 0;
            // All five low bits set means a multi-byte tag; the following tag bytes continue while
            // their top bit is set.
            if ((data[i++] & 0x1F) == 0x1F) {
                while (i < end && (data[i++] & 0x80) != 0);
            }
            // A tag that runs to the end leaves no room for a length byte, so the walk stops.
            if (i >= end) {
                break;
            }
            // BER length: 0x81 means one following length byte and 0x82 two big-endian bytes,
            // while any other value is the length itself; e.g. 82 01 0A gives 266.
            int len = data[i++] & 0xFF;
            if (len == 0x81 && i < end) {
                len = data[i++] & 0xFF;
            } else if (len == 0x82 && i + 1 < end) {
                len = ((data[i] & 0xFF) << 8) | (data[i + 1] & 0xFF);
                i += 2;
            }
            // Only the first object narrows end, so bytes after the outer template are never
            // scanned.
            if (tag == start) {
                end = Math.min(end, i + len);
            }
            if (constructed) {
                continue;
            }
            // i - tag == 2 holds only for a one-byte tag followed by a one-byte length, and the
            // value must also fit before end.
            if (data[tag] == 0x4F && i - tag == 2 && i + len <= end) {
                offsets.addElement(Integer.toString(tag));
            }
            // Skipping a primitive object's value moves i to the next sibling's tag.
            i += len;
        }
    }
}
