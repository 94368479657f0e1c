/*
 * Runs an antivirus scan on its own thread using the Bitdefender SDK and reports progress and
 * verdicts to a Handler as Bundle messages. initSdk must be called first: it initializes the SDK
 * and starts the pool of MAX_THREADS worker threads, and run dereferences that pool. setScanMode
 * chooses all installed apps, only apps in running processes, or external storage. App scans are
 * handed to idle workers, while storage files are scanned inline on this thread. run then polls
 * until no worker has pending work and posts one final message; cancelScan sets a shared flag
 * checked between items and asks the SDK to stop active scans.
 */
package com.solrelia.smartmedic.core;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.bitdefender.antimalware.BDAVException;
import com.bitdefender.antimalware.BDAVSDK;
import com.bitdefender.antimalware.BDAVScanner;
import com.dalleria.mvaccine.crypto.a_2;
import com.dalleria.mvaccine.crypto.r;

import java.io.File;
import java.util.List;

public final class AVScanThread extends Thread {
    public static final int MAX_THREADS = 100;
    public static final int MODE_ALL_APPS = 1;
    public static final int MODE_RUNNING_APPS = 2;
    public static final int MODE_STORAGE = 3;
    private Activity activity;
    /**
     * Written by cancelScan under the object lock and read by the app loop and throwIfCancelled.
     */
    private boolean cancelled;
    private Handler handler;
    private int scanMode;
    /**
     * Filled by initSdk; index order decides which idle worker receives the next job.
     */
    BDScanThread[] scanThreads;
    private BDAVSDK sdk;

    public AVScanThread(Handler handler, Activity activity) {
        this.activity = null;
        this.sdk = null;
        this.scanThreads = new BDScanThread[MAX_THREADS];
        this.cancelled = false;
        this.scanMode = MODE_ALL_APPS;
        this.handler = handler;
        this.activity = activity;
    }

    /**
     * Scans one file synchronously on the calling thread with a fresh scanner, then posts a string
     * pairing the caption with a verdict plus an int progress. Result codes 2 and 3 build the
     * verdict from a prefix per code, a suffix per threat type (2, 3, 4, 5 or other) and the
     * threat name. Code 1 and every other code map to fixed texts. The first argument is the path
     * given to scanFile.
     */
    private void sendScanResult(String packageName, String packageNameOrPath, int progress) {
        String packageDesc;
        try {
            BDAVScanner scanner = this.sdk.createScanner();
            int res = scanner.scanFile(packageName, 0);
            if (res == 2 || res == 3) {
                String infected;
                if (res == 2) {
                    infected = r.F("");
                } else {
                    infected = a_2.anyValidIdentifierName("");
                }
                int type = scanner.getThreatType();
                if (type == 2) {
                    infected = new StringBuilder(String.valueOf(infected)).append(r.F("")).toString();
                } else if (type == 5) {
                    infected = new StringBuilder(String.valueOf(infected)).append(a_2.anyValidIdentifierName("")).toString();
                } else if (type == 3) {
                    infected = new StringBuilder(String.valueOf(infected)).append(r.F("")).toString();
                } else if (type == 4) {
                    infected = new StringBuilder(String.valueOf(infected)).append(a_2.anyValidIdentifierName("")).toString();
                } else {
                    infected = new StringBuilder(String.valueOf(infected)).append(r.F("")).toString();
                }
                packageDesc = new StringBuilder(String.valueOf(infected)).append(scanner.getThreatName()).toString();
            } else if (res == 1) {
                packageDesc = a_2.anyValidIdentifierName("");
            } else {
                packageDesc = r.F("");
            }
        } catch (BDAVException e1) {
            // An SDK failure still yields a message carrying the numeric error code, so the
            // receiver gets an entry for this file.
            packageDesc = new StringBuilder(a_2.anyValidIdentifierName(""))
                    .append(e1.getCode()).toString();
        }
        Message socketMsg = new Message();
        Bundle b = new Bundle();
        b.putString(a_2.anyValidIdentifierName(""), new StringBuilder(String.valueOf(packageNameOrPath)).append(r.F("")).append(packageDesc).toString());
        b.putInt(r.F(""), progress);
        socketMsg.obj = b;
        this.handler.sendMessage(socketMsg);
    }

    @Override
    public void run() {
        // Reset here, so a cancelScan call made before the thread starts has no effect.
        this.cancelled = false;
        if (this.scanMode == MODE_ALL_APPS || this.scanMode == MODE_RUNNING_APPS) {
            scanInstalledApps();
        } else {
            scanStorage();
        }
        // App scans return once the last job is dispatched, not finished, so this polls every 100
        // ms until every worker reports nothing pending before the completion message is sent.
        while (!allThreadsIdle()) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }
        Message socketMsg = new Message();
        Bundle b = new Bundle();
        b.putString(a_2.anyValidIdentifierName(""), r.F(""));
        socketMsg.obj = b;
        this.handler.sendMessage(socketMsg);
    }

    private void scanInstalledApps() {
        List<ApplicationInfo> apps = this.activity.getPackageManager().getInstalledApplications(MODE_ALL_APPS);
        if (this.scanMode == MODE_RUNNING_APPS) {
            // Keep only packages that belong to a running process
            List<ActivityManager.RunningAppProcessInfo> procInfo = ((ActivityManager) this.activity.getSystemService(a_2.anyValidIdentifierName(""))).getRunningAppProcesses();
            // Removing element i shifts the next one into slot i, so i is decremented before the
            // shared increment. For example, with [a, b, c] and a not running, a is removed and
            // index 0 is checked again, now holding b.
            int i = 0;
            while (true) {
                if (i >= apps.size()) {
                    break;
                }
                String packageToFind = apps.get(i).packageName;
                boolean found = false;
                for (ActivityManager.RunningAppProcessInfo procInfoNow : procInfo) {
                    String[] currentProcList = procInfoNow.pkgList;
                    int currentProcListLen = currentProcList.length;
                    for (int k = 0; k < currentProcListLen; k += MODE_ALL_APPS) {
                        if (currentProcList[k].equals(packageToFind)) {
                            // The break leaves only this process's package list; later processes
                            // are still visited, but found stays true.
                            found = true;
                            break;
                        }
                    }
                }
                if (!found) {
                    apps.remove(i);
                    i--;
                }
                i += MODE_ALL_APPS;
            }
        }
        int totalApps = apps.size();
        // The total is sent in its own message before any job is dispatched.
        Message socketMsg = new Message();
        Bundle b = new Bundle();
        b.putInt(r.F(""), totalApps);
        socketMsg.obj = b;
        this.handler.sendMessage(socketMsg);
        int nowApp = 1;
        for (ApplicationInfo pkg : apps) {
            if (this.cancelled) {
                break;
            }
            // Integer percent of apps dispatched so far, counting the current one: with 3 apps
            // this gives 33, 66, then 100. totalApps cannot be zero here because the loop body
            // runs only for a non-empty list.
            int progress = (nowApp * 100) / totalApps;
            nowApp++;
            scanFileWithNewScanner(pkg.publicSourceDir, new StringBuilder(a_2.anyValidIdentifierName("")).append(pkg.packageName).toString(), progress);
        }
    }

    public void cancelScan() {
        synchronized (this) {
            this.cancelled = true;
        }
        try {
            // Called outside the lock; a BDAVException from stopping scans is ignored, so the flag
            // alone ends the loops.
            this.sdk.stopActiveScans();
        } catch (BDAVException e) {
        }
    }

    public void setScanMode(int mode) {
        this.scanMode = mode;
    }

    /**
     * Must run before run(), since dispatchScan and allThreadsIdle read every slot of scanThreads.
     * If init throws, no worker is started.
     */
    public void initSdk(String sdkPath, String sdkKey) throws BDAVException, UnsatisfiedLinkError {
        this.sdk = new BDAVSDK();
        this.sdk.init(sdkPath, sdkKey);
        int k = 0;
        int i = 0;
        while (k < MAX_THREADS) {
            this.scanThreads[i] = new BDScanThread();
            this.scanThreads[i].start();
            i += MODE_ALL_APPS;
            k += MODE_ALL_APPS;
        }
    }

    // Hands the scan to the first idle worker thread, waiting until one is free
    private void dispatchScan(String filePath, BDAVScanner scanner, String caption, int progress) {
        int j;
        int i;
        while (true) {
            j = 0;
            i = 0;
            while (j < MAX_THREADS) {
                // Slots are checked from 0 upward on each pass, so the lowest-numbered idle worker
                // is chosen. When none is idle the loop sleeps 100 ms and rescans, with no
                // cancellation check, so the caller blocks until a worker frees up.
                if (this.scanThreads[i].pendingCount() == 0) {
                    this.scanThreads[i].enqueue(filePath, scanner, caption, progress, this.handler);
                    Log.d(r.F(""), new StringBuilder(a_2.anyValidIdentifierName("")).append(i).append(r.F("")).append(caption).toString());
                    return;
                }
                j += MODE_ALL_APPS;
                i += MODE_ALL_APPS;
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    private void scanFileWithNewScanner(String filePath, String caption, int progress) {
        try {
            // A new scanner is created for each file and passed to the worker with the handler; if
            // creation fails the file is skipped with only a stack trace.
            dispatchScan(filePath, this.sdk.createScanner(), caption, progress);
        } catch (BDAVException e) {
            e.printStackTrace();
        }
    }

    /**
     * Throws a plain Exception to unwind the whole scanDirectory recursion at once; scanStorage
     * catches it.
     */
    private void throwIfCancelled() throws Exception {
        synchronized (this) {
            if (this.cancelled) {
                throw new Exception();
            }
        }
    }

    /**
     * Returns false at the first worker with pending work.
     */
    boolean allThreadsIdle() {
        int i = 0;
        int j = 0;
        while (i < MAX_THREADS) {
            if (this.scanThreads[j].pendingCount() != 0) {
                return false;
            }
            i += MODE_ALL_APPS;
            j += MODE_ALL_APPS;
        }
        return true;
    }

    private void scanDirectory(File dir) throws Exception {
        // Checked on entry to every directory, so cancellation takes effect at the next directory
        // visited, not midway through a file list.
        throwIfCancelled();
        if (dir != null) {
            // listFiles returns null for unreadable paths or non-directories, which ends this
            // branch without scanning.
            File[] files = dir.listFiles();
            if (files != null) {
                int len = files.length;
                int i = 0;
                int j = 0;
                File nextFile;
                while (i < len) {
                    nextFile = files[j];
                    if (nextFile.isDirectory()) {
                        scanDirectory(nextFile.getAbsoluteFile());
                    } else if (nextFile.isFile() && nextFile.getName().toLowerCase().endsWith(r.F(""))) {
                        sendScanResult(nextFile.getAbsolutePath(), new StringBuilder(a_2.anyValidIdentifierName("")).append(nextFile.getAbsolutePath()).toString(), MODE_ALL_APPS);
                    }
                    i += MODE_ALL_APPS;
                    j += MODE_ALL_APPS;
                }
            }
        }
    }

    private void scanStorage() {
        try {
            // The cancellation exception and any other exception from the walk are swallowed, so
            // run always goes on to the idle wait and the completion message.
            scanDirectory(Environment.getExternalStorageDirectory());
        } catch (Exception e) {
        }
    }

}
