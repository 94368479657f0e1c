/*
 * Dismisses the stop dialog, clears stopRequested and stopPending, and then starts a
 * ScanStopThread so that stopScan runs off the UI thread that delivers the click.
 */
package com.WellaVik.mVaccine.b2b2c.activity;

import android.content.DialogInterface;

final class RestartScanListener implements DialogInterface.OnClickListener {
    final ScanActivity scanActivity;

    RestartScanListener(ScanActivity scanActivity) {
        this.scanActivity = scanActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.scanActivity.stopDialog.dismiss();
        this.scanActivity.stopRequested = false;
        this.scanActivity.stopPending = false;
        new ScanStopThread(this.scanActivity).start();
    }
}
