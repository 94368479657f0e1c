/*
 * Dismisses the activity's own stopDialog, not the dialog passed in, then runs a new
 * BackgroundStopThread for that BackgroundScanActivity on its own thread instead of inside the
 * click handler.
 */
package com.WellaVik.mVaccine.b2b2c.activity;

import android.content.DialogInterface;

final class ScanRestartListener
implements DialogInterface.OnClickListener {
    final BackgroundScanActivity scanActivity;

    ScanRestartListener(BackgroundScanActivity backgroundScanActivity) {
        this.scanActivity = backgroundScanActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int n) {
        this.scanActivity.stopDialog.dismiss();
        new BackgroundStopThread(this.scanActivity).start();
    }
}
