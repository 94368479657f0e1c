/*
 * Dismisses the dialog, sets result code 1220 on the ResultActivity's scanActivity and sets
 * scanFinished without finishing it; ResultCancelFlagListener does the same with 1210.
 */
package com.WellaVik.mVaccine.b2b2c.activity;

import android.content.DialogInterface;

final class ResultFlagListener
implements DialogInterface.OnClickListener {
    final ResultActivity resultActivity;

    ResultFlagListener(ResultActivity resultActivity) {
        this.resultActivity = resultActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int n) {
        dialogInterface.dismiss();
        this.resultActivity.scanActivity.setResult(1220);
        this.resultActivity.scanActivity.scanFinished = true;
    }
}
