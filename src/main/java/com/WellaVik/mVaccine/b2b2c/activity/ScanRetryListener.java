/*
 * Each click calls retryScan on the BackgroundScanActivity; as in ScanRetryBackgroundListener, the
 * dialog is not dismissed here.
 */
package com.WellaVik.mVaccine.b2b2c.activity;

import android.content.DialogInterface;

final class ScanRetryListener
implements DialogInterface.OnClickListener {
    final BackgroundScanActivity scanActivity;

    ScanRetryListener(BackgroundScanActivity backgroundScanActivity) {
        this.scanActivity = backgroundScanActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int n) {
        this.scanActivity.retryScan();
    }
}
