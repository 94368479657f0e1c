/*
 * Manages a signing key kept in an envelope file, signPri.key, stored under a path built from a
 * caller-given prefix. Envelopes are opened with the inherited decodeEnvelope, and a null result
 * counts as a wrong secret, which the int-returning methods report as -102. writeSignKey first
 * screens the new key with validatePattern. It then decodes the stored envelope with the current
 * secret, passes the decoded key, new key and digest to unwrapWith, and writes the returned bytes
 * over the file. loadCertificate remembers the last certificate it decoded for getCertificate,
 * which throws until one has been loaded.
 */
package com.dalleria.mvaccine.crypto;

import java.io.IOException;

public final class SignatureRequest extends EnvelopeCodec {

    CertificateData certificate;
    /**
     * Set only when loadCertificate succeeds; a failed load leaves the previous certificate in
     * place.
     */
    CertificateData lastCertificate = null;
    static final String SIGN_PRI_FILE = "signPri.key";
    static final String SIGN_CERT_FILE = "signCert.der";
    static final String systemProperty = System.getProperty(BigIntArithmetic.decode(""));

    public byte[] loadCertificate(byte[] envelope, byte[] secretKey) throws CryptoException {
        CertificateData cert = decodeEnvelope(envelope, secretKey);
        if (cert == null) {
            return null;
        }
        lastCertificate = cert;
        return cert.getPublicKey();
    }

    public byte[] loadCertificateFrom(byte[] envelope, String textKey) throws CryptoException {
        // String.getBytes uses the platform default charset, so the bytes of a non-ASCII key
        // depend on that charset.
        return loadCertificate(envelope, textKey.getBytes());
    }

    public int checkSignKey(byte[] envelope, String textKey) throws CryptoException {
        CertificateData cert = decodeEnvelope(envelope, textKey.getBytes());
        return cert != null ? 0 : -102;
    }

    /**
     * Returns a validatePattern code (-401 to -405) for a weak new key, -102 when the stored
     * envelope does not open with secretKey, and 0 after the file is overwritten. The key is
     * screened before the file is read, so a rejected key never touches the file.
     */
    public int writeSignKey(String sdCard, byte[] secretKey, byte[] newKey) throws CryptoException, IOException {
        int validation = validatePattern(newKey, newKey.length);
        if (validation < 0) {
            return validation;
        }

        String priPath = sdCard + "" + SIGN_PRI_FILE;
        byte[] envelope = FileUtils.readBytes(priPath);
        DebugLog.logBytes(StringTable.decode(""), envelope);

        byte[] encrypted = unwrapKey(envelope, secretKey, newKey);
        if (encrypted != null) {
            DebugLog.logErrorLine(new StringBuilder(BigIntArithmetic.decode("")).append(priPath).append(StringTable.decode("")).toString());
            // Reached only when unwrapKey returned non-null, so a wrong secret leaves the file
            // unchanged.
            FileUtils.writeFile(priPath, encrypted, false);
            return 0;
        } else {
            DebugLog.logErrorLine(BigIntArithmetic.decode(""));
            return -102;
        }
    }

    public int verifySignKey(String sdCard, byte[] keyBytes) throws CryptoException, IOException {
        String priPath = sdCard + "" + SIGN_PRI_FILE;
        byte[] envelope = FileUtils.readBytes(priPath);
        CertificateData cert = decodeEnvelope(envelope, keyBytes);
        return cert != null ? 0 : -102;
    }

    private byte[] unwrapKey(byte[] envelope, byte[] secretKey, byte[] newKey) throws CryptoException, IOException {
        CertificateData cert = decodeEnvelope(envelope, secretKey);
        if (cert == null) {
            return null;
        }
        return unwrapWith(cert.getPublicKey(), newKey, cert.getSha1Digest());
    }

    /**
     * Runs the checks in order and returns the code of the first failure, or 1 when all pass. Only
     * the sign of each check is used, so checkComplexity's -2 still maps to -404.
     */
    private int validatePattern(byte[] key, int len) {
        if (checkAllSameChar(key, len) < 0) return -401;
        if (checkSequence(key, len) < 0) return -402;
        if (checkPairs(key, len) < 0) return -403;
        if (checkComplexity(key, len) < 0) return -404;
        if (checkRepeatedDigits(key, len) < 0) return -405;
        return 1;
    }

    /**
     * Returns -1 when every byte equals the first, including a one-byte key; an empty key throws
     * on key[0].
     */
    private int checkAllSameChar(byte[] key, int len) {
        byte first = key[0];
        for (int i = 1; i < len; i++) {
            if (key[i] != first) {
                return 1;
            }
        }
        return -1;
    }

    private int checkSequence(byte[] key, int len) {
        if (checkAscending(key, len) < 0 || checkDescending(key, len) < 0) {
            return -1;
        }
        return 1;
    }

    /**
     * Returns -1 only when each byte is one less than the byte before, with '0' allowed to wrap to
     * '9', so "3210987" counts as descending.
     */
    private int checkDescending(byte[] key, int len) {
        int last = key[0];
        for (int i = 1; i < len; i++) {
            if (key[i] == 57 && last == 48) {
                last = key[i];
            } else if (key[i] == last - 1) {
                last = key[i];
            } else {
                return 1;
            }
        }
        return -1;
    }

    /**
     * Returns -1 only when each byte is one more than the byte before, with '9' allowed to wrap to
     * '0', so "7890123" counts as ascending.
     */
    private int checkAscending(byte[] key, int len) {
        int last = key[0];
        for (int i = 1; i < len; i++) {
            if (key[i] == 48 && last == 57) {
                last = key[i];
            } else if (key[i] == last + 1) {
                last = key[i];
            } else {
                return 1;
            }
        }
        return -1;
    }

    /**
     * Odd lengths always pass; an even-length key fails only when it is made of equal adjacent
     * pairs, such as "aabbcc".
     */
    private int checkPairs(byte[] key, int len) {
        if (len % 2 != 0) {
            return 1;
        }
        for (int i = 0; i < len; i += 2) {
            if (key[i] != key[i + 1]) {
                return 1;
            }
        }
        return -1;
    }

    /**
     * Needs at least one digit and at least one ASCII letter of either case; other bytes are
     * ignored.
     */
    private int checkComplexity(byte[] key, int len) {
        int digits = countDigits(key, len);
        int upper = countUppercase(key, len);
        int lower = countLowercase(key, len);
        if (digits == 0) {
            return -1;
        }
        if (upper == 0 && lower == 0) {
            return -2;
        }
        return 1;
    }

    /**
     * Returns 1 only when every byte is a digit or an ASCII letter.
     */
    private int checkCharClasses(byte[] key, int len) {
        int digits = countDigits(key, len);
        int upper = countUppercase(key, len);
        int lower = countLowercase(key, len);
        return (digits + upper + lower == len) ? 1 : -1;
    }

    /**
     * Counts adjacent equal digit pairs, overlapping ones included. "1112" gives 2 and passes,
     * while "1111" or "112233" gives 3 and fails.
     */
    private int checkRepeatedDigits(byte[] key, int len) {
        DebugLog.logErrorLine(new StringBuilder(BigIntArithmetic.decode("")).append(key.length).append(StringTable.decode("")).append(len).append(BigIntArithmetic.decode("")).toString());
        int count = 0;
        for (int i = 0; i < len - 1; i++) {
            if (key[i] >= 48 && key[i] <= 57 && key[i + 1] >= 48 && key[i + 1] <= 57 && key[i] == key[i + 1]) {
                count++;
            }
        }
        return count > 2 ? -1 : 1;
    }

    private int countDigits(byte[] key, int len) {
        int count = 0;
        for (int i = 0; i < len; i++) {
            if (key[i] >= 48 && key[i] <= 57) {
                count++;
            }
        }
        return count;
    }

    private int countUppercase(byte[] key, int len) {
        int count = 0;
        for (int i = 0; i < len; i++) {
            if (key[i] >= 65 && key[i] <= 90) {
                count++;
            }
        }
        return count;
    }

    private int countLowercase(byte[] key, int len) {
        int count = 0;
        for (int i = 0; i < len; i++) {
            if (key[i] >= 97 && key[i] <= 122) {
                count++;
            }
        }
        return count;
    }

    /**
     * Throws until a loadCertificate call has succeeded.
     */
    public CertificateData getCertificate() throws CryptoException {
        if (lastCertificate == null) {
            throw new CryptoException(StringTable.decode(""));
        }
        return lastCertificate;
    }
}
