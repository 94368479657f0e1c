/*
 * Dismisses the dialog, gives the ResultActivity's scanActivity result code 1210 and finishes it
 * without touching resultSet, unlike ResultCancelExitListener, which works through a
 * ScanHostActivity.
 */
package com.WellaVik.mVaccine.b2b2c.activity;

import android.content.DialogInterface;

final class ResultCancelFinishListener
implements DialogInterface.OnClickListener {
    final ResultActivity resultActivity;

    ResultCancelFinishListener(ResultActivity resultActivity) {
        this.resultActivity = resultActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int n) {
        dialogInterface.dismiss();
        this.resultActivity.scanActivity.setResult(1210);
        this.resultActivity.scanActivity.finish();
    }
}
