/*
 * Dismisses the dialog, sets result 1200 and resultSet on the ScanHostActivity's scanActivity,
 * then finishes that activity, step for step the same as ResultOkExitListener.
 */
package com.WellaVik.mVaccine.b2b2c.activity;

import android.content.DialogInterface;

final class ResultOkFlagListener
implements DialogInterface.OnClickListener {
    final ScanHostActivity hostActivity;

    @Override
    public void onClick(DialogInterface dialogInterface, int n) {
        dialogInterface.dismiss();
        this.hostActivity.scanActivity.setResult(1200);
        this.hostActivity.scanActivity.resultSet = true;
        this.hostActivity.scanActivity.finish();
    }

    ResultOkFlagListener(ScanHostActivity scanHostActivity) {
        this.hostActivity = scanHostActivity;
    }
}
