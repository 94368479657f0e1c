/*
 * Dismisses the activity's stopDialog, cancels the scanner and posts message 97, the same message
 * BackgroundScanListener.onFinish can post.
 */
package com.WellaVik.mVaccine.b2b2c.activity;

import android.content.DialogInterface;

final class ScanStopConfirmListener
implements DialogInterface.OnClickListener {
    final BackgroundScanActivity scanActivity;

    ScanStopConfirmListener(BackgroundScanActivity backgroundScanActivity) {
        this.scanActivity = backgroundScanActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int n) {
        this.scanActivity.stopDialog.dismiss();
        // The null check lets a stop be confirmed before any scanner exists, and message 97 is
        // posted in either case.
        if (this.scanActivity.scanner != null) {
            this.scanActivity.scanner.cancel();
        }
        this.scanActivity.handler.sendEmptyMessage(97);
    }
}
