package com.solrelia.smartmedic;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

// Unpacks the zip archives of the engine resources and of the update server.
public final class CompressionUtil {

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }

    public static void closeStream(FileOutputStream out) {
        closeQuietly(out);
    }

    public void copy(InputStream in, File outputDir) throws IOException {
        ZipInputStream zip = new ZipInputStream(in);
        try {
            byte[] buf = new byte[8192];
            for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
                File out = new File(outputDir, entry.getName());
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                FileOutputStream fos = new FileOutputStream(out);
                try {
                    for (int n = zip.read(buf); n > 0; n = zip.read(buf)) {
                        fos.write(buf, 0, n);
                    }
                } finally {
                    fos.close();
                }
            }
        } finally {
            zip.close();
        }
    }

    public void decompress(File file) throws IOException {
        copy(new FileInputStream(file), file.getParentFile());
    }
}
