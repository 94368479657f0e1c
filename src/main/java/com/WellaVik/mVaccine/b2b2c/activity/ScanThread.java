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

        this.scanActivity.pendingAction = false;
        this.scanActivity.appUpdateNeeded = false;
        this.scanActivity.rootNeeded = false;

        ScanActivity.scanLock.lock();

        CommonUtil.isRunFromScanActivity = true;

        if (this.scanActivity.customPath != null) {
            this.scanActivity.updater.setTarget(this.scanActivity.customPath);
        } else {
            this.scanActivity.updater.setTarget(this.scanActivity.defaultPath);
        }
        if (this.scanActivity.checkAppUpdate || this.scanActivity.checkRoot) {
            try {
                requiresUpdate = this.scanActivity.updater.isUpdateRequired();
                if (!this.scanActivity.updater.checkServer()) {
                    this.scanActivity.handler.sendEmptyMessage(14);
                }
                if (requiresUpdate && this.scanActivity.checkAppUpdate && !this.scanActivity.updater.isAppUpToDate()) {
                    this.scanActivity.appUpdateNeeded = true;
                }
                if (requiresUpdate && this.scanActivity.checkRoot && !this.scanActivity.updater.isRootDataUpToDate()) {
                    this.scanActivity.rootNeeded = true;
                }
                if (this.scanActivity.appUpdateNeeded || this.scanActivity.rootNeeded) {
                    this.scanActivity.pendingAction = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (this.scanActivity.waitBeforeUpdate) {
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

        this.scanActivity.pendingAction = false;
        this.scanActivity.appUpdateNeeded = false;
        this.scanActivity.rootNeeded = false;
        this.scanActivity.scan();

        ScanActivity.scanLock.unlock();
        CommonUtil.isRunFromScanActivity = false;
    }
}
