/*
 * Runs one update-then-scan pass for ScanActivity under the shared scanLock and posts progress
 * messages to the activity's handler. It points the updater at packageFilter or, failing that, at
 * scanType. When checkLocalFile or checkDevice is set, it records stale app data in needUpdate and
 * stale root data in needDownload. Unlike the background pass, it calls update() and scan() on
 * every pass, after an optional one-second progress pause.
 */
package com.WellaVik.mVaccine.b2b2c.activity;

import com.WellaVik.mVaccine.b2b2c.util.CommonUtil;

final class ScanThread extends Thread {
    final ScanActivity scanActivity;

    ScanThread(ScanActivity scanActivity) {
        this.scanActivity = scanActivity;
    }

    @Override
    public void run() {
        boolean requiresUpdate = false;

        this.scanActivity.scanDone = false;
        this.scanActivity.needUpdate = false;
        this.scanActivity.needDownload = false;

        ScanActivity.scanLock.lock();
        try {

            CommonUtil.isRunFromScanActivity = true;

            if (this.scanActivity.packageFilter != null) {
                this.scanActivity.updater.setTarget(this.scanActivity.packageFilter);
            } else {
                this.scanActivity.updater.setTarget(this.scanActivity.scanType);
            }
            if (this.scanActivity.checkLocalFile || this.scanActivity.checkDevice) {
                try {
                    requiresUpdate = this.scanActivity.updater.isUpdateRequired();
                    // A false result from checkServer posts message 14 but does not stop the pass.
                    if (!this.scanActivity.updater.checkServer()) {
                        this.scanActivity.handler.sendEmptyMessage(14);
                    }
                    if (requiresUpdate && this.scanActivity.checkLocalFile && !this.scanActivity.updater.isAppUpToDate()) {
                        this.scanActivity.needUpdate = true;
                    }
                    if (requiresUpdate && this.scanActivity.checkDevice && !this.scanActivity.updater.isRootDataUpToDate()) {
                        this.scanActivity.needDownload = true;
                    }
                    if (this.scanActivity.needUpdate || this.scanActivity.needDownload) {
                        this.scanActivity.scanDone = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (this.scanActivity.showProgress) {
                // Posts 12, waits one second, then posts 11; an interrupt only shortens the wait.
                this.scanActivity.handler.sendEmptyMessage(12);
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e2) {
                    e2.printStackTrace();
                }
                this.scanActivity.handler.sendEmptyMessage(11);
            }

            try {
                this.scanActivity.update();
            } catch (Exception e3) {
                e3.printStackTrace();
            }

            // The flags are cleared before scan() whether or not update() threw.
            this.scanActivity.scanDone = false;
            this.scanActivity.needUpdate = false;
            this.scanActivity.needDownload = false;
            this.scanActivity.scan();
        } finally {
            // Releasing the lock in finally keeps a failure in scan() from blocking later passes.
            ScanActivity.scanLock.unlock();
            CommonUtil.isRunFromScanActivity = false;
        }
    }
}
