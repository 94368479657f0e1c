package com.selvetra.ks;

import android.content.Context;

import org.spongycastle.asn1.ASN1Encodable;
import org.spongycastle.asn1.ASN1Set;
import org.spongycastle.asn1.DERBitString;
import org.spongycastle.asn1.pkcs.Attribute;
import org.spongycastle.asn1.pkcs.PrivateKeyInfo;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * 인증서 저장, 삭제와 개인키 파일 읽기.
 */
public final class KSCertificateManager {
    private KSCertificateManager() {
    }

    /** 인증서 폴더를 지운다. */
    public static boolean deleteCert(KSCertificate cert) {
        return cert != null && deleteCert(cert.getPath());
    }

    public static boolean deleteCert(String path) {
        return path != null && KSUtil.deleteTree(new File(path));
    }

    public static byte[] getPri(KSCertificate cert) {
        return read(cert, KSUtil.KEY_FILE);
    }

    public static byte[] getKmCert(KSCertificate cert) {
        return read(cert, KSUtil.KM_CERT_FILE);
    }

    public static byte[] getKmPri(KSCertificate cert) {
        return read(cert, KSUtil.KM_KEY_FILE);
    }

    /** 개인키에 든 본인확인용 난수. 비밀번호가 틀리거나 난수가 없으면 null. */
    public static byte[] getRandom(String path, String password) {
        try {
            PrivateKeyInfo info = ISP.decryptPrivateKey(KSUtil.readFile(KSUtil.makeKeyFilePath(path)),
                    password.getBytes(StandardCharsets.UTF_8));
            ASN1Set attributes = info.getAttributes();
            if (attributes == null) {
                return null;
            }
            for (ASN1Encodable element : attributes.toArray()) {
                Attribute attribute = Attribute.getInstance(element);
                if (ISP.RANDOM_NUM.equals(attribute.getAttrType())) {
                    return DERBitString.getInstance(attribute.getAttrValues().getObjectAt(0)).getBytes();
                }
            }
        } catch (IOException | KSException | RuntimeException e) {
            // null
        }
        return null;
    }

    /** 공인인증서와 개인키를 기기 저장소(발급기관/USER/주체 폴더)에 저장한다. */
    public static boolean saveCertAndKey(byte[] cert, byte[] key, Context context) throws IOException {
        return saveCertAndKey(userDir(cert, context).getPath(), cert, key, context);
    }

    /** 인증서와 개인키를 path 폴더에 저장한다. */
    public static boolean saveCertAndKey(String path, byte[] cert, byte[] key, Context context) throws IOException {
        if (cert == null || key == null) {
            return false;
        }
        KSUtil.writeFile(new File(KSUtil.makeCertFilePath(path)), cert);
        KSUtil.writeFile(new File(KSUtil.makeKeyFilePath(path)), key);
        return true;
    }

    /** 서명용과 암호용(km) 인증서/개인키를 함께 저장한다. */
    public static boolean saveCertAndKey_Sign_Km(byte[] cert, byte[] key, byte[] kmCert, byte[] kmKey, Context context)
            throws IOException {
        File dir = userDir(cert, context);
        if (!saveCertAndKey(dir.getPath(), cert, key, context) || kmCert == null || kmKey == null) {
            return false;
        }
        KSUtil.writeFile(new File(dir, KSUtil.KM_CERT_FILE), kmCert);
        KSUtil.writeFile(new File(dir, KSUtil.KM_KEY_FILE), kmKey);
        return true;
    }

    /**
     * 개인(ISP) 인증서를 dir 아래 인증서 일련번호 폴더에 저장한다.
     *
     * @param pem 인증서 (PEM)
     * @param encKey ISP.encodepriKey로 암호화한 개인키
     */
    public static boolean saveCertAndKey_ISP(String pem, String encKey, String dir, Context context) throws IOException {
        KSCertificate cert;
        try {
            cert = new KSCertificate(KSPem.decode(pem), null);
        } catch (KSException e) {
            throw new IOException("invalid certificate", e);
        }
        return saveCertAndKey(new File(dir, cert.getSerialNumberHex()).getPath(), cert.getCertByteArray(),
                encKey.getBytes(StandardCharsets.UTF_8), context);
    }

    private static File userDir(byte[] cert, Context context) throws IOException {
        KSCertificate parsed;
        try {
            parsed = new KSCertificate(cert, null);
        } catch (KSException e) {
            throw new IOException("invalid certificate", e);
        }
        String issuer = parsed.getIssuerOrg().length() == 0 ? "ETC" : parsed.getIssuerOrg();
        File issuerDir = new File(KSCertificateLoader.npkiRoot(context), issuer.replace('/', '_'));
        return new File(new File(issuerDir, KSCertificateLoader.USER_DIR), parsed.getSubjectDn().replace('/', '_'));
    }

    private static byte[] read(KSCertificate cert, String name) {
        try {
            return KSUtil.readFile(new File(cert.getPath(), name).getPath());
        } catch (IOException e) {
            return null;
        }
    }
}
