/*
 * Dismisses the stop dialog, cancels the scanner if one exists, sets pendingExit and then posts
 * message 16, so the handler already sees pendingExit as true.
 */
package com.WellaVik.mVaccine.b2b2c.activity;

import android.content.DialogInterface;

final class ScanCancelListener implements DialogInterface.OnClickListener {
    final ScanActivity scanActivity;

    ScanCancelListener(ScanActivity scanActivity) {
        this.scanActivity = scanActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.scanActivity.stopDialog.dismiss();
        if (this.scanActivity.scanner != null) {
            this.scanActivity.scanner.cancelScan();
        }
        this.scanActivity.pendingExit = true;
        this.scanActivity.handler.sendEmptyMessage(16);
    }
}
