/*
 * Dismisses the dialog, then sets result 1210, resultSet and scanReady on the ScanHostActivity's
 * scanActivity without finishing it, matching ResultSkipFlagListener except for the code.
 */
package com.WellaVik.mVaccine.b2b2c.activity;

import android.content.DialogInterface;

final class ResultSkipListener
implements DialogInterface.OnClickListener {
    final ScanHostActivity hostActivity;

    ResultSkipListener(ScanHostActivity scanHostActivity) {
        this.hostActivity = scanHostActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int n) {
        dialogInterface.dismiss();
        this.hostActivity.scanActivity.setResult(1210);
        this.hostActivity.scanActivity.resultSet = true;
        this.hostActivity.scanActivity.scanReady = true;
    }
}
