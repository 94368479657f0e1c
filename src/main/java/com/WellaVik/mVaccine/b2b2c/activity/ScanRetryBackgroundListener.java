/*
 * Calls retryScan on the BackgroundScanActivity on each click without dismissing the dialog here;
 * ScanRetryListener does the same.
 */
package com.WellaVik.mVaccine.b2b2c.activity;

import android.content.DialogInterface;

final class ScanRetryBackgroundListener
implements DialogInterface.OnClickListener {
    final BackgroundScanActivity backgroundScan;

    ScanRetryBackgroundListener(BackgroundScanActivity backgroundScan) {
        this.backgroundScan = backgroundScan;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int n) {
        this.backgroundScan.retryScan();
    }
}
