/*
 * Computes HMAC-SHA1 over data given through update. The constructor zero-pads the key into keyPad
 * and starts the inner digest with the key XOR 0x36 (54). doFinal finishes that digest, then
 * hashes the key XOR 0x5C (92) followed by the inner result with a fresh Sha1Digest to give a
 * 20-byte MAC. Keys longer than 64 bytes are cut to their first 64 bytes.
 */
package com.dalleria.mvaccine.crypto;

public final class HmacSha1 {
    public static final int BLOCK_SIZE = 64;
    Sha1Digest digest;
    /**
     * Bytes after keyLength stay zero, which pads short keys to the block size.
     */
    public byte[] keyPad = new byte[BLOCK_SIZE];
    public int keyLength;

    public HmacSha1(byte[] bArr) {
        this.keyLength = bArr.length > BLOCK_SIZE ? BLOCK_SIZE : bArr.length;
        System.arraycopy(bArr, 0, this.keyPad, 0, this.keyLength);
        bArr = new byte[BLOCK_SIZE];
        int i = 0;
        for (int i2 = 0; i2 < BLOCK_SIZE; i2++) {
            bArr[i] = (byte) (this.keyPad[i] ^ 54);
            i++;
        }
        this.digest = new Sha1Digest();
        this.digest.update(bArr, 0, bArr.length);
    }

    public void update(byte[] bArr) {
        this.digest.update(bArr, 0, bArr.length);
    }

    /**
     * Call this after all update calls; it writes the 20-byte inner hash and returns the 20-byte
     * outer hash.
     */
    public byte[] doFinal() {
        byte[] bArr = new byte[20];
        this.digest.writeDigest(bArr, 0);
        byte[] bArr2 = new byte[BLOCK_SIZE];
        int i = 0;
        for (int i2 = 0; i2 < BLOCK_SIZE; i2++) {
            bArr2[i2] = (byte) (this.keyPad[i] ^ 92);
            i++;
        }
        Sha1Digest sha1Digest = new Sha1Digest();
        sha1Digest.update(bArr2, 0, bArr2.length);
        sha1Digest.update(bArr, 0, bArr.length);
        bArr = new byte[20];
        sha1Digest.writeDigest(bArr, 0);
        return bArr;
    }
}
