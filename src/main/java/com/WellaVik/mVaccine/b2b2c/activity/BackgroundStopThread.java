/*
 * Stops the activity's scanner on its own thread and does nothing when no scanner has been
 * created.
 */
package com.WellaVik.mVaccine.b2b2c.activity;

final class BackgroundStopThread extends Thread {
    final BackgroundScanActivity activity;

    BackgroundStopThread(BackgroundScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (this.activity.scanner != null) {
            this.activity.scanner.stopScan();
        }
    }
}
