/*
 * Wraps a native library that scans the device, checks single files and checks for root, and runs
 * each wrapped native call under a per-instance lock. The constructor passes the two database
 * paths to the native side. If that call fails to link, it loads the library from SmartMedic.label
 * and tries once more. Most wrappers catch UnsatisfiedLinkError and return an empty or default
 * value instead of failing. During a scan the native code reports through callbackEvent, which
 * forwards to the Callback until cancel sets the flag and then returns 0 instead.
 */
package com.solrelia.smartmedic.core;

import android.content.Context;

import com.dalleria.mvaccine.crypto.CryptoException;
import com.solrelia.smartmedic.SmartMedic;
import com.solrelia.smartmedic.VLog;

import java.util.concurrent.locks.ReentrantLock;

public final class SmartMedicJni {
    public static int CB_FILE_END = 2;
    public static int CB_FILE_START = 1;
    public static int CB_START = 0;
    public static int CB_END = 3;
    public static SmartMedicJni smartMedicJni;
    /**
     * cancel sets this without taking the lock, so it can be raised while a native scan holds the
     * lock; each checkAll clears it before it runs.
     */
    boolean cancelled;
    Callback callback;
    Context context;
    boolean initialized;
    /**
     * True after loadLibrary succeeds; set back to false whenever setting the database paths fails
     * to link.
     */
    public static boolean loaded = false;
    /**
     * The lock is per instance, so two instances can make native calls at the same time.
     */
    private ReentrantLock lock = new ReentrantLock();

    public interface Callback {
        void onEvent(int code, String data);

        void onProgress(int code, String data);
    }

    native int nativeCheckAll(Context context, boolean option, boolean secondOption);

    native void nativeCheckCancel(Context context);

    native String nativeCheckFile(Context context, String path);

    native String nativeCheckRoot();

    native String nativeCheckRoot1(Context context, boolean option);

    native String nativeCheckRootAndReturnPackage(Context context, boolean option, String[] packageNames);

    native String nativeLastDbLog();

    native void nativeSetDbPath(Context context, String dbPath, String secondDbPath);

    public static native byte[] getKeyedHash(byte[] key, byte[] data);

    public static native byte[] getMasterKey();

    public SmartMedicJni(Context context, Callback callback) {
        this(context, callback, "", "");
    }

    public SmartMedicJni(Context context, Callback callback, String reservedFirst, String reservedSecond) {
        this.context = context;
        this.callback = callback;
        // The first database path depends on SmartMedic.useLegacyLayout; the second is always
        // smartmedic1.db in the files directory.
        String dbPath = SmartMedic.useLegacyLayout ? context.getFilesDir().getAbsolutePath() + CryptoException.decode("") : context.getFilesDir().getAbsolutePath() + "/smartmedic.db";
        String secondDbPath = context.getFilesDir().getAbsolutePath() + "/smartmedic1.db";
        this.lock.lock();
        try {
            nativeSetDbPath(context, dbPath, secondDbPath);
        } catch (UnsatisfiedLinkError e) {
            VLog.log(null, e.getMessage());
            loaded = false;
            // Retry after loading the library from the last known path.
            if (SmartMedic.label.length() > 0) {
                loadLibrary(SmartMedic.label);
            }
            try {
                nativeSetDbPath(context, dbPath, secondDbPath);
            } catch (UnsatisfiedLinkError e2) {
                VLog.log(null, e.getMessage());
                loaded = false;
            }
        }
        this.lock.unlock();
    }

    /**
     * Loads the library from an absolute path and records that path in SmartMedic.label, so later
     * constructors can retry with it. Any failure returns false instead of being rethrown.
     */
    public static boolean loadLibrary(String path) {
        try {
            System.load(path);
            loaded = true;
            SmartMedic.label = path;
            return true;
        } catch (Exception | UnsatisfiedLinkError e) {
            return false;
        }
    }

    public String lastDbLog() {
        this.lock.lock();
        String log = "";
        try {
            log = nativeLastDbLog();
        } catch (UnsatisfiedLinkError e) {
        }
        this.lock.unlock();
        return log;
    }

    // Called from native code; returns 0 once cancelled, 1 otherwise.
    public int callbackEvent(int kind, int code, String data) {
        if (this.cancelled) {
            return 0;
        }
        this.callback.onEvent(code, data);
        return 1;
    }

    /**
     * Same as passing false for both native options.
     */
    public void checkAll() {
        checkAll(false);
    }

    public void checkAll(boolean option) {
        // Clearing the flag here discards a cancel made before this call, so each run starts
        // uncancelled.
        this.cancelled = false;
        this.lock.lock();
        try {
            nativeCheckAll(this.context, option, false);
        } catch (Exception | UnsatisfiedLinkError e) {
        }
        this.lock.unlock();
    }

    /**
     * Only affects callbackEvent. stopCheck and cancelCheck take the lock, so they wait until any
     * running native call returns.
     */
    public void cancel() {
        this.cancelled = true;
    }

    public String checkFile(String path) {
        this.lock.lock();
        String result = "";
        try {
            result = nativeCheckFile(this.context, path);
        } catch (UnsatisfiedLinkError e) {
        }
        this.lock.unlock();
        return result;
    }

    public void stopCheck() {
        this.lock.lock();
        try {
            nativeCheckCancel(this.context);
        } catch (UnsatisfiedLinkError e) {
        }
        this.lock.unlock();
    }

    /**
     * Unlike the other wrappers, a link failure here reaches the caller; the finally block still
     * releases the lock.
     */
    public String checkRootStatus() {
        this.lock.lock();
        try {
            return nativeCheckRoot();
        } finally {
            this.lock.unlock();
        }
    }

    public void cancelCheck() {
        this.lock.lock();
        try {
            nativeCheckCancel(this.context);
        } catch (UnsatisfiedLinkError e) {
        }
        this.lock.unlock();
    }

    public String checkRoot(Context context, boolean option) {
        this.lock.lock();
        // Starts from a default string, so a link failure returns that string rather than null.
        String result = CryptoException.decode("");
        try {
            result = nativeCheckRoot1(context, option);
        } catch (UnsatisfiedLinkError e) {
        }
        this.lock.unlock();
        return result;
    }

    public String checkRootAndReturnPackage(Context context, boolean option, String[] packageNames) {
        this.lock.lock();
        String result = CryptoException.decode("");
        try {
            result = nativeCheckRootAndReturnPackage(context, option, packageNames);
        } catch (UnsatisfiedLinkError e) {
            // Older native libraries only provide the plain root check.
            try {
                result = nativeCheckRoot1(context, option);
            } catch (UnsatisfiedLinkError e2) {
            }
        }
        this.lock.unlock();
        return result;
    }

    /**
     * Passes both options straight to the native scan. Unlike checkAll(boolean), a non-link
     * Exception is not caught here.
     */
    public void checkAll(boolean option, boolean secondOption) {
        this.cancelled = false;
        this.lock.lock();
        try {
            nativeCheckAll(this.context, option, secondOption);
        } catch (UnsatisfiedLinkError e) {
        }
        this.lock.unlock();
    }
}
