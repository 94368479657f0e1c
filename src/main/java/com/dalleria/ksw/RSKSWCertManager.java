package com.dalleria.ksw;

import android.content.Context;
import android.os.Environment;

import com.dalleria.crypto.KSCertificateLoader;
import com.selvetra.ks.KSCertificate;
import com.selvetra.ks.KSException;
import com.selvetra.ks.KSUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 공인인증서 목록, 저장, 삭제.
 * 불러오기/저장 위치(비트): 1 기본 저장소, 2 외부 저장소, 4 앱 내부 파일 폴더.
 */
public final class RSKSWCertManager {
    public static final int MODE_DEFAULT = 1;
    public static final int MODE_EXTERNAL = 2;
    public static final int MODE_INTERNAL = 4;

    private static RSKSWCertManager instance;
    private static final CertPwdMode certPwdMode = new CertPwdMode(0);

    private Context context;
    private int certLoadingMode = MODE_DEFAULT;
    private int certSavingMode = MODE_DEFAULT;

    public static synchronized RSKSWCertManager getInstance(Context context) {
        if (instance == null) {
            instance = new RSKSWCertManager();
        }
        instance.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        return instance;
    }

    public void setCertLoadingMode(int mode) {
        certLoadingMode = mode;
    }

    public void setCertSavingMode(int mode) {
        certSavingMode = mode;
    }

    /** 불러오기 위치의 공인인증서 목록 */
    public ArrayList<RSKSWCertificate> getArrCert() throws RSKSWException {
        ArrayList<String> roots = new ArrayList<>();
        for (int mode = MODE_DEFAULT; mode <= MODE_INTERNAL; mode <<= 1) {
            if ((certLoadingMode & mode) != 0 && !roots.contains(root(mode))) {
                roots.add(root(mode));
            }
        }
        try {
            return KSCertificateLoader.IterableToList(KSCertificateLoader.getNPKICerts(context, roots));
        } catch (IOException e) {
            throw new RSKSWException(e.getMessage());
        }
    }

    /** 인증서 폴더째 지운다. */
    public boolean delCert(RSKSWCertificate cert) {
        if (cert == null || cert.getDirPath() == null) {
            return false;
        }
        return KSUtil.deleteTree(new File(cert.getDirPath()));
    }

    /** 저장 위치의 NPKI/[발급기관]/USER/[주체]/ 폴더에 인증서와 개인키를 저장한다. */
    public void saveCert(byte[] cert, byte[] key) throws IOException {
        String issuer;
        String subject;
        try {
            issuer = new RSKSWCertificate(cert, key, null).getIssuerOrg();
            subject = new KSCertificate(cert, null).getSubjectDn();
        } catch (KSException e) {
            throw new IOException(e.getMessage());
        }
        File dir = new File(root(lowestMode(certSavingMode)), "NPKI" + File.separator
                + (issuer.length() == 0 ? "ETC" : issuer) + File.separator + "USER" + File.separator
                + subject.replace('/', '_'));
        KSUtil.writeFile(new File(KSUtil.makeCertFilePath(dir.getPath())), cert);
        KSUtil.writeFile(new File(KSUtil.makeKeyFilePath(dir.getPath())), key);
    }

    /** 목록을 읽을 때 발급기관 폴더를 모두 만들지 여부 (만들지 않는다) */
    public static boolean getMakeFullCaDir() {
        return false;
    }

    public static CertPwdMode getCertPwdMode() {
        return certPwdMode;
    }

    /** PIN/생체 인증 모드는 모드별 개인키 파일을 쓴다. 비밀번호 모드(0)만 있다. */
    public static boolean isMultiAuthnrMode(int modeId) {
        return modeId != 0;
    }

    public static boolean isOidKeyMode(int modeId) {
        return modeId != 0;
    }

    public static int getOidByCertPwdMode(CertPwdMode mode) {
        return mode.getId();
    }

    public static String MULTI_AUTHNR_KEY_FILE(int modeId) {
        return File.separator + "signPri_" + modeId + ".key";
    }

    private String root(int mode) {
        if (mode == MODE_EXTERNAL) {
            return Environment.getExternalStorageDirectory().getPath();
        }
        if (mode == MODE_INTERNAL) {
            return context.getFilesDir().getPath();
        }
        return KSCertificateLoader.getDefaultStorageRoot(context);
    }

    private static int lowestMode(int modes) {
        int lowest = Integer.lowestOneBit(modes);
        return lowest == 0 ? MODE_DEFAULT : lowest;
    }

    /** 인증서 비밀번호 입력 방식 */
    public static final class CertPwdMode {
        private final int id;

        CertPwdMode(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }
    }
}
