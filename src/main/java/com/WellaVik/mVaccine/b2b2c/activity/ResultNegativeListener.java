package com.WellaVik.mVaccine.b2b2c.activity;

import android.content.DialogInterface;

final class ResultNegativeListener
implements DialogInterface.OnClickListener {
    final BackgroundScanActivity scanActivity;

    ResultNegativeListener(BackgroundScanActivity backgroundScanActivity) {
        this.scanActivity = backgroundScanActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int n) {
        dialogInterface.dismiss();
        this.scanActivity.startResultLogActivity();
    }
}
