/*
 * Static helpers for quiet closing, checking whether a package is installed, deleting a file and
 * downloading a URL to a path.
 */
package kr.co.quarivik.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * IO 유틸리티
 */
public final class IoUtils {

    /**
     * Does nothing for null; an IOException from close is swallowed, other exceptions still
     * propagate.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException ignored) {
        }
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        // Only NameNotFoundException means not installed; the lookup result itself is not used.
        boolean installed = false;
        try {
            PackageManager pm = context.getPackageManager();
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    /**
     * Returns false for a null file or when deletion throws, otherwise the result of File.delete.
     */
    public static boolean deleteFile(File file) {
        boolean rv = false;
        try {
            if (file != null) {
                rv = file.delete();
            }
        } catch (Exception e) {
        }
        return rv;
    }

    /**
     * 파일을 다운로드 합니다.
     * 
     * @param url 파일 URL
     * @param filePath 파일이 위치할 패스
     */
    public static void downloadFile(final String url, final String filePath) throws IOException {
        // Copies the response body in 1024-byte chunks into filePath, replacing any existing file;
        // connection and write errors are thrown as IOException.
        URL u = new URL(url);
        URLConnection c = u.openConnection();
        c.connect();

        InputStream input = new BufferedInputStream(c.getInputStream());
        OutputStream output = new FileOutputStream(filePath);

        byte data[] = new byte[1024];
        int count;

        while ((count = input.read(data)) != -1) {
            output.write(data, 0, count);
        }

        output.flush();

        output.close();
        input.close();
    }
}
