package com.selvetra.ks;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 인증서 저장소 파일 도구. 인증서 폴더마다 signCert.der(인증서)와 signPri.key(개인키)를 둔다.
 */
public final class KSUtil {
    public static final String CERT_FILE = "signCert.der";
    public static final String KEY_FILE = "signPri.key";
    public static final String KM_CERT_FILE = "kmCert.der";
    public static final String KM_KEY_FILE = "kmPri.key";

    private KSUtil() {
    }

    public static String makeCertFilePath(String dir) {
        return new File(dir, CERT_FILE).getPath();
    }

    public static String makeKeyFilePath(String dir) {
        return new File(dir, KEY_FILE).getPath();
    }

    public static byte[] readFile(String path) throws IOException {
        File file = new File(path);
        byte[] data = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    throw new IOException("short read: " + path);
                }
                read += n;
            }
        }
        return data;
    }

    public static void writeFile(File file, byte[] data) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
    }

    public static boolean deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        return file.delete();
    }
}
