/*
 * Only dismisses the dialog and sets scanFinished on the ResultActivity's scanActivity; unlike the
 * other result listeners, it sets no result code and finishes nothing.
 */
package com.WellaVik.mVaccine.b2b2c.activity;

import android.content.DialogInterface;

final class ResultNoticeListener
implements DialogInterface.OnClickListener {
    final ResultActivity resultActivity;

    ResultNoticeListener(ResultActivity resultActivity) {
        this.resultActivity = resultActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int n) {
        dialogInterface.dismiss();
        this.resultActivity.scanActivity.scanFinished = true;
    }
}
