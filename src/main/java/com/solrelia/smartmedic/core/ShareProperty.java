/*
 * Persists string settings in a properties file at a package-specific path and keeps them in a
 * static Properties object. The constructor creates the file if it is missing and loads it while
 * holding a static lock. setProperty updates the map and rewrites the whole file under the same
 * lock, while getProperty reads the map without locking. getInstance builds one instance lazily.
 * Because properties, file and the streams are static, constructing another instance replaces the
 * state that every instance reads.
 */
package com.solrelia.smartmedic.core;

import android.content.Context;

import com.dalleria.mvaccine.crypto.CertificateData;
import com.dalleria.mvaccine.crypto.Asn1Tlv;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;
import java.util.concurrent.locks.ReentrantLock;

public final class ShareProperty {
    public static ShareProperty instance;
    private static final String FILE_NAME = "property";
    private static Properties properties;
    Context context;
    String filePath;
    private static ReentrantLock lock = new ReentrantLock();
    private static File file = null;
    private static FileInputStream inputStream = null;
    private static FileOutputStream outputStream = null;

    public ShareProperty(Context context) {
        lock.lock();
        this.context = context;
        // The path joins a prefix, the package name, a separator and FILE_NAME; it is not taken
        // from context.getFilesDir().
        this.filePath = CertificateData.decode("") + context.getPackageName() + Asn1Tlv.decode("") + FILE_NAME;
        file = new File(this.filePath);
        properties = new Properties();
        // Creating the file first means the first load reads an empty file. If creation fails, the
        // load below logs a FileNotFoundException and properties stays empty.
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            FileInputStream fileInputStream = new FileInputStream(file);
            inputStream = fileInputStream;
            properties.load(fileInputStream);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the file handle whether or not loading succeeded.
            FileInputStream streamToClose = inputStream;
            if (streamToClose != null) {
                try {
                    streamToClose.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        lock.unlock();
    }

    /**
     * Lazy singleton: the first context passed is kept, and contexts passed later are ignored.
     */
    public static ShareProperty getInstance(Context context) {
        if (instance == null) {
            instance = new ShareProperty(context);
        }
        return instance;
    }

    public String getProperty(String key) {
        return properties.getProperty(key);
    }

    public void setProperty(String key, String value) {
        lock.lock();
        properties.setProperty(key, value);
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            outputStream = fileOutputStream;
            // store writes every entry, not just the changed key, and the file is truncated first
            // because FileOutputStream does not open it in append mode.
            properties.store(fileOutputStream, "");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            FileOutputStream streamToClose = outputStream;
            if (streamToClose != null) {
                try {
                    streamToClose.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        lock.unlock();
    }
}
