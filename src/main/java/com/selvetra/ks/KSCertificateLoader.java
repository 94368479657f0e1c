package com.selvetra.ks;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Vector;

/**
 * 저장소의 인증서 목록을 읽는다.
 * 공인인증서는 [앱 파일 폴더]/NPKI/[발급기관]/USER/[사용자]/ 아래, 개인(ISP) 인증서는 주어진 폴더 아래 인증서마다 한 폴더에 있다.
 */
public final class KSCertificateLoader {
    static final String NPKI_DIR = "NPKI";
    static final String USER_DIR = "USER";

    private KSCertificateLoader() {
    }

    /** 기기에 저장된 공인인증서 목록 */
    public static Vector<KSCertificate> getUserCertificateList(Context context) throws KSException {
        Vector<KSCertificate> certs = new Vector<>();
        File[] issuers = sorted(npkiRoot(context).listFiles());
        for (File issuer : issuers) {
            addCertificates(new File(issuer, USER_DIR), certs);
        }
        return certs;
    }

    /** 주어진 폴더들에 저장된 개인 인증서 목록 */
    public static Vector<KSCertificate> getISPCertificateList(Context context, String[] paths)
            throws IOException, KSException {
        Vector<KSCertificate> certs = new Vector<>();
        for (String path : paths) {
            addCertificates(new File(path), certs);
        }
        return certs;
    }

    static File npkiRoot(Context context) {
        return new File(context.getFilesDir(), NPKI_DIR);
    }

    private static void addCertificates(File dir, Vector<KSCertificate> certs) throws KSException {
        for (File certDir : sorted(dir.listFiles())) {
            File certFile = new File(KSUtil.makeCertFilePath(certDir.getPath()));
            if (!certFile.isFile()) {
                continue;
            }
            byte[] der;
            try {
                der = KSUtil.readFile(certFile.getPath());
            } catch (IOException e) {
                throw new KSException("cannot read " + certFile, e);
            }
            certs.add(new KSCertificate(der, certDir.getPath()));
        }
    }

    private static File[] sorted(File[] files) {
        if (files == null) {
            return new File[0];
        }
        Arrays.sort(files);
        return files;
    }
}
