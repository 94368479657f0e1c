package com.WellaVik.mVaccine.b2b2c.activity;

import android.content.DialogInterface;

final class RootingConfirmListener
implements DialogInterface.OnClickListener {
    final BackgroundRootingCheck rootingCheck;

    RootingConfirmListener(BackgroundRootingCheck backgroundRootingCheck) {
        this.rootingCheck = backgroundRootingCheck;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int n) {
        dialogInterface.dismiss();
        this.rootingCheck.setResult(1220);
        this.rootingCheck.SetResultAndBroadcasting(1220);
        this.rootingCheck.finish();
    }
}
