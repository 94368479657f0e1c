/*
 * Dismisses the clicked dialog, sets result code 1200 on the scan activity and finishes it;
 * setResult comes before finish so the caller receives that code.
 */
package com.WellaVik.mVaccine.b2b2c.activity;

import android.content.DialogInterface;

final class FinishDialogListener implements DialogInterface.OnClickListener {
    final ResultActivity resultActivity;

    FinishDialogListener(ResultActivity resultActivity) {
        this.resultActivity = resultActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.resultActivity.scanActivity.setResult(1200);
        this.resultActivity.scanActivity.finish();
    }
}
