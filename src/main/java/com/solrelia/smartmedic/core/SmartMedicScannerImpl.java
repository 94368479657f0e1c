package com.solrelia.smartmedic.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.bitdefender.antimalware.BDAVException;
import com.bitdefender.antimalware.BDAVSDK;
import com.solrelia.smartmedic.OnScanListener;
import com.solrelia.smartmedic.SmartMedicScanner;
import com.solrelia.smartmedic.VLog;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

// Scans run one after another on a worker thread: the engine (SmartMedicJni) reports each installed app through
// onEvent, the second engine (the Bitdefender SDK) through BDScanThread; both go to the OnScanListener.
public final class SmartMedicScannerImpl implements SmartMedicScanner, SmartMedicJni.Callback {
    Context context;
    OnScanListener listener;
    String scanPath;
    SmartMedicJni engine;
    BDScanThread dualThread;
    String currentPackage;
    volatile boolean paused;
    volatile boolean cancelled;
    final AtomicInteger jobs = new AtomicInteger();
    final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, Constants.APP_NAME);
        thread.setDaemon(true);
        return thread;
    });

    public SmartMedicScannerImpl(Context context) {
        this.context = context;
    }

    SmartMedicJni engine() {
        if (engine == null) {
            engine = new SmartMedicJni(context, this);
        }
        return engine;
    }

    void submit(Runnable job) {
        jobs.incrementAndGet();
        worker.execute(() -> {
            try {
                job.run();
            } finally {
                jobs.decrementAndGet();
            }
        });
    }

    public void setScanListener(OnScanListener listener) {
        this.listener = listener;
    }

    public void setCallback(OnScanListener listener) {
        setScanListener(listener);
    }

    public void setScanPath(String path) {
        this.scanPath = path;
    }

    public void scanApps() {
        cancelled = false;
        submit(() -> engine().checkAll(false, false));
    }

    public void start() {
        scanApps();
    }

    public void lightScan() {
        cancelled = false;
        submit(() -> engine().checkAll(true, false));
    }

    public void scanWithDualEngine() {
        submit(this::runDualEngine);
    }

    public void startDualScan() {
        scanWithDualEngine();
    }

    void runDualEngine() {
        BDAVSDK sdk = new BDAVSDK();
        try {
            sdk.init(context.getFilesDir().getAbsolutePath() + "/smartmedic1.db", Constants.license_key);
            List<ApplicationInfo> apps = context.getPackageManager().getInstalledApplications(0);
            dualThread = new BDScanThread();
            dualThread.start();
            listener.onStart(scanPath, apps.size());
            for (int i = 0; i < apps.size() && !cancelled; i++) {
                dualThread.enqueue(apps.get(i).publicSourceDir, sdk.createScanner(), apps.get(i).packageName, i, listener);
            }
            while (dualThread.pendingCount() > 0 && !cancelled) {
                Thread.sleep(100);
            }
            listener.onFinish(scanPath);
        } catch (BDAVException | InterruptedException e) {
            VLog.log(null, e.toString());
        } finally {
            if (dualThread != null) {
                dualThread.running = false;
            }
        }
    }

    // Engine events: CB_START (data: number of apps), CB_FILE_START (the package), CB_FILE_END (the threat, "" if clean), CB_END.
    public void onEvent(int code, String data) {
        if (listener == null) {
            return;
        }
        if (code == SmartMedicJni.CB_START) {
            listener.onStart(scanPath, Integer.parseInt(data));
        } else if (code == SmartMedicJni.CB_FILE_START) {
            currentPackage = data;
            synchronized (this) {
                while (paused && !cancelled) {
                    try {
                        wait();
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        } else if (code == SmartMedicJni.CB_FILE_END) {
            listener.onResult(currentPackage, data);
        } else if (code == SmartMedicJni.CB_END) {
            listener.onFinish(scanPath);
        }
    }

    public void onProgress(int code, String data) {
        onEvent(code, data);
    }

    public String checkRooting(boolean option, String[] out) {
        List<ApplicationInfo> apps = context.getPackageManager().getInstalledApplications(0);
        String[] packageNames = new String[apps.size()];
        for (int i = 0; i < packageNames.length; i++) {
            packageNames[i] = apps.get(i).packageName;
        }
        // "<code>" or "<code>:<package of the rooting app>"
        String result = engine().checkRootAndReturnPackage(context, option, packageNames);
        int sep = result.indexOf(':');
        if (sep >= 0) {
            out[0] = result.substring(sep + 1);
            result = result.substring(0, sep);
        }
        return result;
    }

    public String scan(boolean option, String[] out) {
        return checkRooting(option, out);
    }

    public String scanPackage(String packageName) {
        try {
            String path = context.getPackageManager().getApplicationInfo(packageName, 0).publicSourceDir;
            return engine().checkFile(path);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public String F(String packageName) {
        return scanPackage(packageName);
    }

    public boolean isScanning() {
        return jobs.get() > 0;
    }

    public synchronized void pauseScan() {
        paused = true;
        if (listener != null) {
            listener.onStateChanged(true);
        }
    }

    public synchronized void resumeScan() {
        paused = false;
        notifyAll();
        if (listener != null) {
            listener.onStateChanged(false);
        }
    }

    public void stopScan() {
        if (paused) {
            resumeScan();
        } else {
            pauseScan();
        }
    }

    public void cancel() {
        synchronized (this) {
            cancelled = true;
            notifyAll();
        }
        if (engine != null) {
            engine.cancel();
            engine.stopCheck();
        }
    }

    public void cancelScan() {
        cancel();
    }

    public void cleanUp() {
        if (dualThread != null) {
            dualThread.running = false;
        }
        worker.shutdown();
    }

    public void stop() {
        cleanUp();
    }
}
