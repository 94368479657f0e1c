/*
 * Implements RSA with PKCS#1 v1.5 style padding over big integers stored as int limbs, least
 * significant limb first. Byte arrays, which are most significant byte first, are converted by
 * bytesToInts and intsToBytes. They are padded with encodePkcs1Padding for public-key encryption
 * or with encodeEmsa for signing, then exponentiated by BigIntArithmetic, using CRT in crtOp when
 * the key has those parts. Padding is built at modulus length minus one, so the leading zero byte
 * is implicit. decryptBlock and verifyWithKey therefore convert back to that shorter length before
 * stripping or comparing. verifyPkcs1 hands the whole check to a native routine.
 */
package com.dalleria.mvaccine.crypto;

public final class RsaSigner {

    public static final int MAX_SIZE = 64;

    /**
     * Builds the type-2 block without its leading zero: 0x02, nonzero random bytes, 0x00, then
     * data. For totalSize 127 and 20 data bytes, paddingLen is 105, the separator sits at index
     * 106 and data fills indexes 107 to 126. The length check guarantees at least 8 padding bytes.
     */
    public byte[] encodePkcs1Padding(byte[] data, int totalSize) throws CryptoException {
        int dataLen = data.length;
        if (dataLen > totalSize - 10) {
            throw new CryptoException(new StringBuilder(RsaPublicKey.decode("")).append(dataLen).append(BigIntArithmetic.decode("")).append(totalSize).toString());
        }
        int paddingLen = totalSize - dataLen - 2;
        // Any zero byte drawn from the ByteStream is redrawn one byte at a time until it is
        // nonzero, because a zero inside the padding would be taken as the separator by
        // stripPadding.
        ByteStream rnd = new ByteStream((short) 1);
        byte[] padding = rnd.readBytes(paddingLen);
        for (int i = 0; i < paddingLen; i++) {
            if (padding[i] == 0) {
                do {
                    padding[i] = rnd.readBytes(1)[0];
                } while (padding[i] == 0);
            }
        }
        byte[] msg = new byte[totalSize];
        msg[0] = 2;
        System.arraycopy(padding, 0, msg, 1, paddingLen);
        msg[paddingLen + 1] = 0;
        System.arraycopy(data, 0, msg, paddingLen + 2, dataLen);
        return msg;
    }

    /**
     * Accepts the block with or without its leading zero (0x02 first, or 0x00 followed by 0x02),
     * then scans for the first zero after the marker. It returns every byte after that zero.
     */
    public byte[] stripPadding(byte[] block) throws CryptoException {
        if (block.length < 10) {
            throw new CryptoException(BigIntArithmetic.decode(""));
        }

        int idx;
        if (block[0] == 2) {
            idx = 1;
        } else if (block[0] == 0 && block[1] == 2) {
            idx = 2;
        } else {
            throw new CryptoException(new StringBuilder(RsaPublicKey.decode("")).append(block[0]).toString());
        }

        int start = idx;
        while (idx < block.length && block[idx] != 0) {
            idx++;
        }

        // Reaching the end without finding a zero separator is rejected.
        if (idx >= block.length) {
            throw new CryptoException(BigIntArithmetic.decode(""));
        }
        // idx - start counts the nonzero padding bytes, and fewer than 8 is rejected.
        if (idx - start < 8) {
            throw new CryptoException(RsaPublicKey.decode(""));
        }
        // Steps past the separator so it is not returned; a separator in the last byte yields an
        // empty array.
        idx++;

        byte[] out = new byte[block.length - idx];
        System.arraycopy(block, idx, out, 0, block.length - idx);
        return out;
    }

    /**
     * Hashes its input with SHA-1 itself, so callers pass the message, not a digest. The 15-byte
     * prefix plus the 20-byte digest make 35 bytes, and the block is 0x01, a 0xFF fill, 0x00, then
     * those 35 bytes. For size 127 the fill is 127 - 35 - 2 = 90 bytes.
     */
    public byte[] encodeEmsa(byte[] hash, int size) throws CryptoException {
        byte[] prefix = {0x30, 0x21, 0x30, 0x09, 0x06, 0x05, 0x2B, 0x0E, 0x03, 0x02, 0x1A, 0x05, 0x00, 0x04, 0x14};
        Sha1Digest sha = new Sha1Digest();
        byte[] digest = new byte[20];
        sha.update(hash, 0, hash.length);
        sha.writeDigest(digest, 0);

        byte[] combined = new byte[prefix.length + digest.length];
        System.arraycopy(prefix, 0, combined, 0, prefix.length);
        System.arraycopy(digest, 0, combined, prefix.length, digest.length);

        // Size must leave room for the 35 bytes, the two marker bytes and at least 8 fill bytes,
        // so it must be 45 or more.
        if (size < combined.length + 10) {
            throw new CryptoException(new StringBuilder(RsaPublicKey.decode("")).append(size).toString());
        }

        byte[] padding = new byte[size - combined.length - 2];
        for (int i = 0, idx = 0; i < padding.length; ) {
            padding[idx++] = (byte) 0xFF;
            i++;
        }

        byte[] out = new byte[size];
        out[0] = 1;
        System.arraycopy(padding, 0, out, 1, padding.length);
        out[padding.length + 1] = 0;
        System.arraycopy(combined, 0, out, padding.length + 2, combined.length);
        return out;
    }

    /**
     * keySize is the byte length of the modulus. Padding to keySize - 1 bytes with a nonzero first
     * byte keeps the value below the modulus. The result is written back at full keySize, so the
     * ciphertext length always matches the modulus.
     */
    public byte[] publicEncrypt(RsaPublicKey pubKey, byte[] data) throws CryptoException {
        int keySize = BigIntArithmetic.byteLength(pubKey.modulus, pubKey.modulusLength);
        int[] dataInts = bytesToInts(encodePkcs1Padding(data, keySize - 1));
        int[] encrypted = publicOp(pubKey, dataInts);
        return intsToBytes(encrypted, keySize);
    }

    /**
     * Signs by EMSA-encoding data at keySize - 1 bytes, where keySize is the byte length of arrA.
     * The private operation then runs through checkedCrtOp.
     */
    public byte[] privateEncrypt(DigitArrayParser privKey, byte[] data) throws CryptoException {
        int keySize = BigIntArithmetic.byteLength(privKey.arrA, privKey.countA);
        int[] dataInts = bytesToInts(encodeEmsa(data, keySize - 1));
        int[] encrypted = checkedCrtOp(privKey, dataInts);
        return intsToBytes(encrypted, keySize);
    }

    /**
     * The ciphertext must be exactly keySize bytes. After the private operation it is converted to
     * keySize - 1 bytes, the length publicEncrypt padded to, before stripPadding.
     */
    public byte[] decryptBlock(DigitArrayParser privKey, byte[] encData) throws CryptoException {
        int keySize = BigIntArithmetic.byteLength(privKey.arrA, privKey.countA);
        if (keySize != encData.length) throw new CryptoException(BigIntArithmetic.decode(""));
        int[] ints = bytesToInts(encData);
        int[] decrypted = crtOp(privKey, ints);
        byte[] bytes = intsToBytes(decrypted, keySize - 1);
        return stripPadding(bytes);
    }

    /**
     * Private-key operation using the CRT parameters; falls back to a plain
     * modular exponentiation when any of them is missing.
     */
    public int[] crtOp(DigitArrayParser key, int[] input) throws CryptoException {
        BigIntArithmetic bi = new BigIntArithmetic();

        if (input.length > key.countA) {
            throw new CryptoException(new StringBuilder(RsaPublicKey.decode("")).append(input.length).toString());
        }

        int[] result;
        // Each CRT half reduces the input by arrC or arrE and exponentiates it with arrF or arrG,
        // giving partP and partQ.
        if (key.countB != 0 && key.countE != 0 && key.countH != 0) {
            int[] tmp = new int[input.length];
            System.arraycopy(input, 0, tmp, 0, input.length);

            int[] reducedP = bi.reduce(tmp, tmp.length, key.arrC, key.countC);
            int[] partP = bi.modPow(reducedP, reducedP.length, key.arrF, key.countB, key.arrC, key.countC);

            // tmp is refilled from input so the second reduction starts from the original value,
            // whatever the first reduce left in tmp.
            System.arraycopy(input, 0, tmp, 0, input.length);

            int[] reducedQ = bi.reduce(tmp, tmp.length, key.arrE, key.countG);
            int[] partQ = bi.modPow(reducedQ, reducedQ.length, key.arrG, key.countE, key.arrE, key.countG);

            // Recombines the halves Garner-style. partP + arrC - partQ keeps the difference
            // non-negative, and one conditional subtraction of arrC brings it back below arrC.
            // That value is multiplied by arrD, reduced by arrC, multiplied by arrE and added to
            // partQ. Only lengths are returned: add digits are read from bi.tempBuf and subtract
            // digits from bi.quotientBuf.
            int len = bi.add(partP, partP.length, key.arrC, key.countC);
            int diffLen = bi.subtract(bi.tempBuf, len, partQ, partQ.length);
            int hLen = bi.compareMagnitude(bi.quotientBuf, diffLen, key.arrC, key.countC) > 0
                    ? bi.subtract(bi.quotientBuf, diffLen, key.arrC, key.countC)
                    : diffLen;

            int[] h = bi.multiply(bi.quotientBuf, hLen, key.arrD, key.countH);
            int[] hReduced = bi.reduce(h, h.length, key.arrC, key.countC);
            int[] hq = bi.multiply(hReduced, hReduced.length, key.arrE, key.countG);

            int resultLen = bi.add(partQ, partQ.length, hq, hq.length);

            result = new int[resultLen];
            System.arraycopy(bi.tempBuf, 0, result, 0, resultLen);
        } else {
            result = bi.modPowDefault(input, key.arrH, key.arrA);
        }
        return result;
    }

    /**
     * Rejects input with more limbs than countA before delegating; crtOp repeats the same check.
     */
    public int[] checkedCrtOp(DigitArrayParser key, int[] input) throws CryptoException {
        if (input.length > key.countA) {
            throw new CryptoException(new StringBuilder(BigIntArithmetic.decode("")).append(input.length).toString());
        }
        return crtOp(key, input);
    }

    public int[] publicOp(RsaPublicKey pubKey, int[] input) throws CryptoException {
        BigIntArithmetic bi = new BigIntArithmetic();

        if (input.length > pubKey.modulusLength) {
            throw new CryptoException(new StringBuilder(RsaPublicKey.decode("")).append(input.length).append(BigIntArithmetic.decode("")).append(pubKey.modulusLength).toString());
        }

        return bi.modPow(input, input.length, pubKey.exponent, pubKey.exponent.length, pubKey.modulus, pubKey.modulus.length);
    }

    public int[] checkedPublicOp(RsaPublicKey pubKey, int[] input) throws CryptoException {
        if (input.length > pubKey.modulusLength) {
            throw new CryptoException(BigIntArithmetic.decode(""));
        }
        return publicOp(pubKey, input);
    }

    /**
     * Reads bytes from the end, so byte i from the end goes to limb i/4 at bit 8*(i%4). For
     * example, {0x01,0x02,0x03,0x04,0x05} gives {0x02030405, 0x01}. i and shift always hold the
     * same value, so the loop just counts up by one.
     */
    public static int[] bytesToInts(byte[] data) {
        int[] ints = new int[(data.length + 3) / 4];
        int i = 0, shift = 0;
        while (i < data.length) {
            ints[i >>> 2] ^= (data[data.length - i - 1] & 0xFF) << ((i & 3) * 8);
            i = shift + 1;
            shift = i;
        }
        return ints;
    }

    /**
     * Same conversion, but the first trim bytes of data, the most significant ones, are left out;
     * with trim 0 it matches bytesToInts.
     */
    public static int[] bytesToIntsTrimmed(byte[] data, int trim) {
        int[] ints = new int[(data.length - trim + 3) / 4];
        int i = 0, shift = 0;
        while (i < data.length - trim) {
            ints[i >>> 2] ^= (data[data.length - i - 1] & 0xFF) << ((i & 3) * 8);
            i = shift + 1;
            shift = i;
        }
        return ints;
    }

    /**
     * Reverses bytesToInts, writing size bytes most significant first. A size of keySize - 1 drops
     * the top byte. ints needs at least (size + 3) / 4 limbs, or ints[i >>> 2] throws.
     */
    public static byte[] intsToBytes(int[] ints, int size) {
        byte[] out = new byte[size];
        int i = 0, shift = 0;
        while (i < size) {
            out[size - i - 1] = (byte) ((ints[i >>> 2] >>> ((i & 3) << 3)) & 0xFF);
            i = shift + 1;
            shift = i;
        }
        return out;
    }

    /**
     * The signature length must equal the modulus byte length. The recovered block is taken at
     * sigSize - 1 bytes and compared with a fresh EMSA encoding of data at that same length. The
     * int returned is whatever compareBytes reports.
     */
    public int verifyWithKey(RsaPublicKey pubKey, byte[] data, byte[] signature) throws CryptoException {
        int sigSize = BigIntArithmetic.byteLength(pubKey.modulus, pubKey.modulusLength);
        if (signature.length != sigSize) throw new CryptoException(BigIntArithmetic.decode(""));

        byte[] decrypted = intsToBytes(checkedPublicOp(pubKey, bytesToInts(signature)), sigSize - 1);
        sigSize--;
        byte[] emsa = encodeEmsa(data, sigSize);

        return new Asn1Tlv().compareBytes(decrypted, emsa);
    }

    public static int verifyPkcs1(byte[] data, byte[] signature, byte[] key) throws Exception {
        SecureConfig sc = new SecureConfig(key);
        byte[] keyBytes = sc.getKeyBytes();
        // hashAlg is chosen by comparing sc.algorithm with string constants, and any negative
        // native result is raised as an Exception.
        int hashAlg = (sc.algorithm.equals("")) ? 2 : (sc.algorithm.equals("")) ? 20 : 0;

        int result = KSNative.nativePkcs1Verify(data, data.length, keyBytes, keyBytes.length, signature, signature.length, hashAlg);
        if (result < 0) {
            throw new Exception(new StringBuilder(RsaPublicKey.decode("")).append(result).toString());
        }
        return result;
    }
}
