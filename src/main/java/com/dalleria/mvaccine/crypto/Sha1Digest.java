package com.dalleria.mvaccine.crypto;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SHA-1 해쉬 (나눠 넣고 한 번에 꺼낸다).
 */
public final class Sha1Digest {
    private final MessageDigest digest;

    public Sha1Digest() {
        try {
            digest = MessageDigest.getInstance("SHA-1");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public void update(byte[] data, int offset, int length) {
        digest.update(data, offset, length);
    }

    /** 20바이트 해쉬를 out[offset]부터 쓰고 처음 상태로 돌아간다. */
    public void writeDigest(byte[] out, int offset) {
        byte[] hash = digest.digest();
        System.arraycopy(hash, 0, out, offset, hash.length);
    }
}
