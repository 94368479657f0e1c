/*
 * Runs one background update-and-check pass for BackgroundScanActivity while holding the shared
 * scanLock, so passes cannot overlap. It raises CommonUtil's run flags, starts ScanService, and
 * points the updater at resultPath or, failing that, at scanMode. If needUpdate or checkUpdate is
 * set, it asks the updater whether app or root data is stale. It then calls checkroot(), and only
 * when that returns true does it run update() and scan(). The finally block releases the lock,
 * clears the run flags and stops ScanService, on the early return too.
 */
package com.WellaVik.mVaccine.b2b2c.activity;

import android.content.Intent;

import com.WellaVik.mVaccine.b2b2c.service.ScanService;
import com.WellaVik.mVaccine.b2b2c.util.CommonUtil;
import com.runtime.text.codec.StringDecoder;
import com.solrelia.smartmedic.VLog;

final class BackgroundScanThread extends Thread {
    final BackgroundScanActivity activity;

    BackgroundScanThread(BackgroundScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Reused later to hold checkroot()'s result, so its value from the update block is not
        // read after that point.
        boolean requiresUpdate = false;
        // These flags are reset before the lock is taken, so they are cleared even while another
        // pass still holds it.
        this.activity.updateDone = false;
        this.activity.pendingUpdate = false;
        this.activity.pendingUpdateRetry = false;
        BackgroundScanActivity.scanLock.lock();
        try {
            CommonUtil.isRun = true;
            CommonUtil.isRunFromBackgroundScanActivity = true;
            this.activity.startService(new Intent(this.activity.getApplicationContext(), ScanService.class));
            if (this.activity.resultPath != null) {
                this.activity.updater.setTarget(this.activity.resultPath);
            } else {
                this.activity.updater.setTarget(this.activity.scanMode);
            }
            if (this.activity.needUpdate || this.activity.checkUpdate) {
                try {
                    // An exception from the updater skips the rest of this block, but the root
                    // check below still runs.
                    requiresUpdate = this.activity.updater.isUpdateRequired();
                    this.activity.updater.checkServer();
                    if (requiresUpdate && this.activity.needUpdate && !this.activity.updater.isAppUpToDate()) {
                        this.activity.pendingUpdate = true;
                    }
                    if (requiresUpdate && this.activity.checkUpdate && !this.activity.updater.isRootDataUpToDate()) {
                        this.activity.pendingUpdateRetry = true;
                    }
                    if (this.activity.pendingUpdate || this.activity.pendingUpdateRetry) {
                        // updateDone records that at least one of the two staleness checks found
                        // outdated data.
                        this.activity.updateDone = true;
                    }
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            }
            if (this.activity.autoScan) {
                try {
                    // With autoScan on, the pass waits one second before the root check; an
                    // interrupt only shortens the wait.
                    Thread.sleep(1000);
                } catch (InterruptedException e4) {
                    e4.printStackTrace();
                }
            }
            VLog.log(BackgroundScanActivity.LOG_TAG, StringDecoder.decode(""));
            requiresUpdate = this.activity.checkroot();
            VLog.log(BackgroundScanActivity.LOG_TAG, new StringBuilder(StringDecoder.decode("")).append(requiresUpdate).toString());
            if (requiresUpdate) {
                VLog.log(BackgroundScanActivity.LOG_TAG, StringDecoder.decode(""));
                try {
                    this.activity.update();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                VLog.log(BackgroundScanActivity.LOG_TAG, StringDecoder.decode(""));
                // The flags are reset before scan(), whether or not update() threw, since update()
                // failures are only printed.
                this.activity.updateDone = false;
                this.activity.pendingUpdate = false;
                this.activity.pendingUpdateRetry = false;
                this.activity.scan();
                VLog.log(BackgroundScanActivity.LOG_TAG, StringDecoder.decode(""));
                VLog.log(BackgroundScanActivity.LOG_TAG, StringDecoder.decode(""));
                return;
            }
            this.activity.updateDone = false;
            this.activity.pendingUpdate = false;
            this.activity.pendingUpdateRetry = false;
        } finally {
            // unlock comes first in the finally block, so the lock is released even if a later
            // step throws.
            BackgroundScanActivity.scanLock.unlock();
            CommonUtil.isRunFromBackgroundScanActivity = false;
            CommonUtil.isRun = false;
            this.activity.stopService(new Intent(this.activity.getApplicationContext(), ScanService.class));
        }
    }
}
