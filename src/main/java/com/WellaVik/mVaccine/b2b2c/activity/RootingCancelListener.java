/*
 * Dismisses the BackgroundRootingCheck dialog, sets result code 1210 and finishes the activity,
 * with none of the notification bar, task or broadcast steps the other rooting listeners take.
 */
package com.WellaVik.mVaccine.b2b2c.activity;

import android.content.DialogInterface;

final class RootingCancelListener
implements DialogInterface.OnClickListener {
    final BackgroundRootingCheck rootingCheck;

    RootingCancelListener(BackgroundRootingCheck backgroundRootingCheck) {
        this.rootingCheck = backgroundRootingCheck;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int n) {
        dialogInterface.dismiss();
        this.rootingCheck.setResult(1210);
        this.rootingCheck.finish();
    }
}
