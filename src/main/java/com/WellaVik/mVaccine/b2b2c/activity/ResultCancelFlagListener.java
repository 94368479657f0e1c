/*
 * Dismisses the dialog, sets result code 1210 on the ResultActivity's scanActivity and sets
 * scanFinished instead of finishing it, so the activity stays open with only the flag changed.
 */
package com.WellaVik.mVaccine.b2b2c.activity;

import android.content.DialogInterface;

final class ResultCancelFlagListener
implements DialogInterface.OnClickListener {
    final ResultActivity resultActivity;

    ResultCancelFlagListener(ResultActivity resultActivity) {
        this.resultActivity = resultActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int n) {
        dialogInterface.dismiss();
        this.resultActivity.scanActivity.setResult(1210);
        this.resultActivity.scanActivity.scanFinished = true;
    }
}
