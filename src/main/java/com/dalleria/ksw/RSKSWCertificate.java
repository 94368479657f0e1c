/*
 * Wraps one X.509 certificate's bytes with a parser and finds and reads the files kept beside it
 * in a directory: private key, KM key and certificate, and PIN or biometric data. The constructors
 * fix the bytes, a SHA-1 digest taken once, and the directory and paths; most getters then read
 * fields through the parser on each call. Key bytes come from the key file or from bytes given at
 * construction, then are adjusted for the current password mode in RSKSWCertManager. The native
 * add, delete and OID-list calls all work on those key bytes. Path choice for key, certificate and
 * KM files changes with isGPKI().
 */
package com.dalleria.ksw;

import com.selvetra.ks.KSHex;
import com.dalleria.crypto.KSNative;
import com.dalleria.crypto.KSPkcs5;
import com.dalleria.crypto.KSPkcs8Util;
import com.selvetra.ks.KSSha1;
import com.dalleria.crypto.KSSha2;
import com.dalleria.crypto.KSX509Util;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.GregorianCalendar;

public final class RSKSWCertificate {
    /**
     * The three expiry codes returned by isExpired(): EXPIRED when the end date has passed, ALMOST
     * when less than 31 days remain, NORMAL otherwise.
     */
    public static final int RSKSWConstCertExpModeALMOST = 0;
    public static final int RSKSWConstCertExpModeEXPIRED = -1;
    public static final int RSKSWConstCertExpModeNORMAL = 1;
    private String notAfterDate;
    private String subjectCn;
    public RSKSWPrivateKey[] keys;
    protected int retryCount = 0;
    KSX509Util certParser = null;
    private byte[] certBytes;
    private String certPath;
    private String dirPath;
    private byte[] certSha1;
    private String issuerCn;
    private String keyPath;
    private byte[] keyDataOverride;
    private String policy;

    /**
     * Builds default key and certificate paths by appending fixed names to directoryPath; with a
     * null directory both paths and dirPath stay null, so path getters return null.
     */
    public RSKSWCertificate(byte[] certificateData, String directoryPath) throws RSKSWException {
        certBytes = certificateData;
        certParser = new KSX509Util(certificateData);

        if (directoryPath != null) {
            dirPath = directoryPath;
            if (keyPath == null) {
                keyPath = directoryPath + KSPkcs5.decodeString("");
            }
            if (certPath == null) {
                certPath = directoryPath + RSKSWSidManager.decodeString("");
            }
        }

        certSha1 = new KSSha1().digest(certificateData);
    }

    /**
     * Takes the key and certificate paths as given, even null, instead of deriving them from the
     * directory.
     */
    public RSKSWCertificate(byte[] certificateData, String directoryPath, String certPath, String keyPath) throws RSKSWException {
        certBytes = certificateData;
        certParser = new KSX509Util(certificateData);

        dirPath = directoryPath;
        this.certPath = certPath;
        this.keyPath = keyPath;

        certSha1 = new KSSha1().digest(certificateData);
    }

    public String getKeyPath() {
        // Rebuilds the key path from dirPath for non-GPKI certificates; if the GPKI check throws,
        // the stored path is returned unchanged.
        if (keyPath == null || keyPath.contains("")) {
            try {
                if (!isGPKI() && dirPath != null) {
                    return dirPath + RSKSWSidManager.decodeString("");
                }
            } catch (RSKSWException e) {
                return keyPath;
            }
        }
        return keyPath;
    }

    /**
     * Keeps keyData in memory for getKeyData(), which uses it only when getKeyPath() yields null;
     * no default paths are derived here.
     */
    public RSKSWCertificate(byte[] certificateData, byte[] keyData, String directoryPath) throws RSKSWException {
        certBytes = certificateData;
        keyDataOverride = keyData;
        certParser = new KSX509Util(certificateData);
        if (directoryPath != null) {
            dirPath = directoryPath;
        }

        certSha1 = new KSSha1().digest(certificateData);
    }

    /**
     * Any failure reading key data is logged and reported as a wrong password (false), so callers
     * cannot tell a bad password from unreadable key data.
     */
    public boolean checkPassword(byte[] password) {
        try {
            return new KSPkcs8Util().checkPwd(getKeyData(), password);
        } catch (RSKSWException e) {
            RSKSWLog.printStackTrace(e);
            return false;
        }
    }

    public String getCertPath() {
        // Same rule as getKeyPath(): non-GPKI certificates with a directory get a path built from
        // dirPath; otherwise the stored path is used.
        if (certPath == null || certPath.contains("")) {
            try {
                if (!isGPKI() && dirPath != null) {
                    return dirPath + KSPkcs5.decodeString("");
                }
            } catch (RSKSWException e) {
                return certPath;
            }
        }
        return certPath;
    }

    public String getPolicy() {
        // A parser exception and a null policy both land in the catch, where the fallback is
        // chosen by whether dirPath contains a marker string.
        try {
            policy = certParser.getPolicy();
            if (policy == null) {
                throw new Exception();
            }
        } catch (Exception e) {
            if (dirPath.indexOf("") != -1) {
                policy = "";
            } else {
                policy = "";
            }
        }
        return policy;
    }

    public String getDirPath() {
        return dirPath;
    }

    public String getIssuerOrg() {
        try {
            issuerCn = certParser.getIssuerOrg();
        } catch (UnsupportedEncodingException e) {
            issuerCn = "";
        }
        return issuerCn;
    }

    public int isExpired() {
        // Two layouts are handled: 15 characters, as in 20301231235959Z, parse as year 2030, month
        // 11 (zero-based December), day 31, 23:59:59; any other length is read as a two-digit year
        // joined to a decoded prefix, with the rest shifted two places left.
        String notAfter = certParser.getDateAfter(0);
        int year;
        int month;
        int day;
        int hour;
        int minute;
        int second;
        if (notAfter.length() == 15) {
            year = Integer.parseInt(notAfter.substring(0, 4));
            month = Integer.parseInt(notAfter.substring(4, 6)) - 1;
            day = Integer.parseInt(notAfter.substring(6, 8));
            hour = Integer.parseInt(notAfter.substring(8, 10));
            minute = Integer.parseInt(notAfter.substring(10, 12));
            second = Integer.parseInt(notAfter.substring(12, 14));
        } else {
            year = Integer.parseInt(RSKSWSidManager.decodeString("") + notAfter.substring(0, 2));
            month = Integer.parseInt(notAfter.substring(2, 4)) - 1;
            day = Integer.parseInt(notAfter.substring(4, 6));
            hour = Integer.parseInt(notAfter.substring(6, 8));
            minute = Integer.parseInt(notAfter.substring(8, 10));
            second = Integer.parseInt(notAfter.substring(10, 12));
        }

        // Fields are set one by one on the default calendar, so the end time is read in the
        // device's local time zone, while the millisecond part is left from the day-only
        // constructor (zero).
        GregorianCalendar certExpireDate = new GregorianCalendar(year, month, day);
        certExpireDate.set(GregorianCalendar.HOUR_OF_DAY, hour);
        certExpireDate.set(GregorianCalendar.MINUTE, minute);
        certExpireDate.set(GregorianCalendar.SECOND, second);

        long certTime = certExpireDate.getTimeInMillis();
        if (hour < 9) {
            // add one day when the hour is before 9
            certTime += 86400000L;
        }

        GregorianCalendar currentTime = new GregorianCalendar();
        long nowTime = currentTime.getTimeInMillis();

        // A negative remainder means expired; a later check compares a time rounded to the
        // certificate's day against now.
        long REST_TIME = certTime - nowTime;
        if (REST_TIME >= 0L) {
            long halfYearTime = 2678400000L; // milliseconds in 31 days
            // certTime % 86400000 takes the time back to midnight of its UTC epoch day before the
            // 15-hour offset is added, so the threshold is measured from a fixed time of day
            // rather than the exact end second.
            long newTime = certTime - (certTime % 86400000L) + 54000000L - 1L; // last millisecond before 15:00 of that day

            if (newTime - nowTime >= halfYearTime) {
                return RSKSWConstCertExpModeNORMAL;
            } else {
                return RSKSWConstCertExpModeALMOST;
            }
        } else {
            return RSKSWConstCertExpModeEXPIRED;
        }
    }

    public String getCertHashHex_sha2() {
        if (certBytes == null) {
            return null;
        }
        // If the digest throws, the preallocated 32-byte array is hex-encoded instead, so the
        // result is never null once certBytes is set.
        byte[] hash = new byte[32];
        KSSha2 sha2 = new KSSha2();
        try {
            hash = sha2.digest(certBytes);
        } catch (RSKSWException e) {
            e.printStackTrace();
        }
        return KSHex.encodeLower(hash);
    }

    public String getSignatureAlgorithm() {
        return certParser.getSignatureAlgorithm();
    }

    public String getSubjectDn() {
        return certParser.getSubjectDn();
    }

    public String getPublicKeyHex() {
        return KSHex.encodeLower(certParser.getSubjectPublicKey_ByteArray());
    }

    public String getSubjectDnHash() {
        if (certBytes != null) {
            KSSha2 sha2 = new KSSha2();
            try {
                // Hashes the subject DN text in the platform default charset and returns lowercase
                // hex; returns null when there are no certificate bytes or the digest fails.
                return KSHex.encodeLower(sha2.digest(getSubjectDn().getBytes()));
            } catch (RSKSWException e) {
                RSKSWLog.printStackTrace(e);
            }
        }

        return null;
    }

    public String getSubjectCn() {
        subjectCn = certParser.getSubjectNameOnly();
        return subjectCn;
    }

    public String getSerialNumber() {
        return certParser.getSerialNumberHex();
    }

    public byte[] getVid() {
        return certParser.getVidMsg();
    }

    public String getIssuerDn() {
        return certParser.getIssuerDn();
    }

    public String getNotBefore() {
        return certParser.getDateBefore(3);
    }

    public String getPolicyOid() {
        return certParser.getPolicyOID();
    }

    public byte[] getPublicKey() {
        return certParser.getSubjectPublicKey_ByteArray();
    }

    public String getCertHashHex() {
        // SHA-1 was taken from the constructor bytes, so it does not follow a later getCertData()
        // reload.
        return KSHex.encodeLower(certSha1);
    }

    public String getIssuerCn() {
        issuerCn = certParser.getIssuerNameOnly();
        return issuerCn;
    }

    public String getNotAfterDate() {
        notAfterDate = certParser.getDateAfter(1);
        return notAfterDate;
    }

    public String getVersion() {
        return certParser.getVersion();
    }

    public String getNotAfter() {
        return certParser.getDateAfter(3);
    }

    public byte[] getKmKeyData() {
        byte[] data = null;
        // This local shadows the keyPath field; the GPKI layout puts the subject CN into the file
        // name. If isGPKI() throws, the path stays null and no file is read.
        String keyPath = null;
        try {
            if (isGPKI())
                keyPath = dirPath + KSPkcs5.decodeString("") + getSubjectCn() +
                        RSKSWSidManager.decodeString("");
            else
                keyPath = dirPath + KSPkcs5.decodeString("");
        } catch (RSKSWException e) {
            e.printStackTrace();
        }
        // Returns null when the file is missing or unreadable, read errors being ignored.
        if (RSKSWUtils.existFile(keyPath)) {
            try {
                data = RSKSWUtils.readFile(keyPath);
            } catch (IOException e) {
                //DO NOTHING
            }
        }
        return data;
    }

    public String getE1Path(int keyIndex) throws RSKSWException {
        // Index 0 is refused with error -8076 before any path is built.
        if (keyIndex == 0) {
            throw new RSKSWException(-8076);
        }
        return getPinBioDataPath(keyIndex);
    }

    public String getPinBioDataPath(int keyIndex) {
        String dirPathPrefix = dirPath + RSKSWSidManager.decodeString("");
        String logTag = KSPkcs5.decodeString("");
        StringBuilder message = new StringBuilder().append(RSKSWSidManager.decodeString(""));
        String logFormat = KSPkcs5.decodeString("");
        Object[] formatArgs = new Object[4];
        formatArgs[0] = Integer.valueOf(keyIndex);
        formatArgs[1] = Integer.valueOf(25856);
        // Example: keyIndex 25857 gives offset 1 and fileIndex 1; the & 0xff keeps fileIndex in
        // 0..255 even for indexes below 25856, which make the offset negative.
        int offset = keyIndex - 25856;
        formatArgs[2] = Integer.valueOf(offset);
        int fileIndex = offset & 0xff;
        formatArgs[3] = Integer.valueOf(fileIndex);
        // Logs the index, base, offset and file index on each call, at error level.
        RSKSWLog.e(logTag, message.append(String.format(logFormat, formatArgs)).toString());
        // 25865 selects the PIN data file
        if (keyIndex == 25865) {
            return dirPathPrefix + KSPkcs5.decodeString("");
        }
        return dirPathPrefix + String.format(RSKSWSidManager.decodeString(""), Integer.valueOf(fileIndex));
    }

    public boolean isLocalBio() {
        boolean isLocal = false;
        File dir = new File(dirPath);
        // Returns true on the first directory entry whose name starts with the fixed prefix; an
        // empty directory gives false.
        String[] file_list = dir.list();
        for (int i = 0; i < file_list.length; i++) {
            if (file_list[i].startsWith(KSPkcs5.decodeString(""))) {
                isLocal = true;
                break;
            }
        }
        return isLocal;
    }

    public byte[] getKeyData() {
        byte[] data = null;
        String keyPath = getKeyPath();
        // Stored key bytes are used only when no key path resolves; otherwise the file path wins
        // even if bytes were supplied.
        if (keyPath == null && keyDataOverride != null) {
            data = keyDataOverride;
        } else {
            // In multi-authenticator mode the key file name comes from the password mode and
            // replaces the path found above.
            if (RSKSWCertManager.isMultiAuthnrMode(RSKSWCertManager.getCertPwdMode().getId())) {
                keyPath = getDirPath() + RSKSWCertManager.MULTI_AUTHNR_KEY_FILE(RSKSWCertManager.getCertPwdMode().getId());
            }
            if (RSKSWUtils.existFile(keyPath)) {
                try {
                    data = RSKSWUtils.readFile(keyPath);
                } catch (IOException e) {
                    RSKSWLog.printStackTrace(e);
                }
            }

            // In OID key mode with a positive OID, the loaded key bytes are narrowed to the entry
            // for that OID; if that native call fails, the whole result becomes null.
            if (RSKSWCertManager.isOidKeyMode(RSKSWCertManager.getCertPwdMode().getId()) && RSKSWCertManager.getOidByCertPwdMode(RSKSWCertManager.getCertPwdMode()) > 0) {
                try {
                    data = KSNative.getInstance().getEncryptedPrivateKeyInfoByOid(data, RSKSWCertManager.getOidByCertPwdMode(RSKSWCertManager.getCertPwdMode()));
                } catch (RSKSWException e) {
                    data = null;
                }
            }
        }
        return data;
    }

    public boolean isBioPin() {
        // Builds the path with the PIN-data index; a true result only means that file exists.
        String keyPath = getPinBioDataPath(25865);
        if (keyPath != null) {
            File file = new File(keyPath);
            if (file.exists())
                return true;
        }
        return false;
    }

    public byte[] getKmCertData() {
        byte[] data = null;
        // Mirrors getKmKeyData(): GPKI certificates use a name holding the subject CN, others a
        // fixed name, and a failed GPKI check leaves no path to read.
        String certPath = null;
        try {
            if (isGPKI())
                certPath = dirPath + RSKSWSidManager.decodeString("") +
                        getSubjectCn() + KSPkcs5.decodeString("");
            else
                certPath = dirPath + RSKSWSidManager.decodeString("");
        } catch (RSKSWException e) {
            e.printStackTrace();
        }
        if (RSKSWUtils.existFile(certPath)) {
            try {
                data = RSKSWUtils.readFile(certPath);
            } catch (IOException e) {
                //DO NOTHING
            }
        }
        return data;
    }

    protected int[] getOidList() throws RSKSWException {
        // Reads the key bytes again through getKeyData() on each call, so the current password
        // mode applies.
        return KSNative.getInstance().getOidList(getKeyData());
    }

    public boolean isValidFormat() {
        try {
            // Valid means each of these parser reads finished without throwing; their return
            // values are ignored.
            getIssuerDn();
            getSubjectDn();
            getVersion();
            getSignatureAlgorithm();
            getPolicy();

        } catch (Exception e) {
            return false;
        }
        return true;
    }

    public byte[] getCertData() {
        String certPath = getCertPath();
        if (certPath != null) {
            try {
                // Replaces certBytes with the file's contents; a failed read sets it to null,
                // after which the SHA-256 and DN hash getters return null and isGPKI() gets null
                // bytes. The parser and SHA-1 digest are not rebuilt.
                certBytes = RSKSWUtils.readFile(certPath);
            } catch (IOException e) {
                certBytes = null;
            }
        }
        return certBytes;
    }

    public boolean isKeyFileExist() {
        String keyPath = getKeyPath();
        if (keyPath == null) {
            return false;
        }
        // True only for an existing regular file, not a directory.
        return new File(keyPath).isFile();
    }

    protected byte[] deleteKeyInfo(int keyKind) throws RSKSWException {
        // Returns the key bytes with the entry of the given kind removed; the result is handed
        // back and not stored in this object.
        return KSNative.getInstance().delEncryptedPrivateKeyInfo(getKeyData(), keyKind);
    }

    public byte[] getE1Data(int keyIndex) throws RSKSWException {
        // Propagates the index-0 error from getE1Path(); a missing or unreadable file gives null.
        String path = getE1Path(keyIndex);
        if (RSKSWUtils.existFile(path)) {
            try {
                return RSKSWUtils.readFile(path);
            } catch (IOException e) {
                RSKSWLog.printStackTrace(e);
            }
        }
        return null;
    }

    protected byte[] addKeyInfo(int v1Algorithm, byte[] keyInfo, int keyIndex, byte[] bioData, String userId) throws RSKSWException {
        // Adds an encrypted key entry to the current key bytes and returns the combined bytes
        // without storing them.
        return KSNative.getInstance().addEncryptedPrivateKeyInfo(getKeyData(), keyInfo, v1Algorithm, bioData, keyIndex, userId);
    }

    public boolean isGPKI() throws RSKSWException {
        // Parses certBytes afresh rather than using certParser, so it reflects any reload done by
        // getCertData().
        return new KSX509Util(certBytes).isGPKI();
    }

    public boolean isInIssuerPath() {
        try {
            // True when the directory path contains the issuer organization; any exception, such
            // as a null directory, gives false.
            return dirPath.contains(getIssuerOrg());
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Pairs a key index with key bytes; only a container here, with no logic of its own.
     */
    public final class RSKSWPrivateKey {
        int keyIndex;
        byte[] keyBytes;
    }
}
