/*
 * Closes the notification bar and dismisses the BackgroundRootingCheck dialog, sets result 1200,
 * finishes and moves the task to the back. It then passes 1200 to SetResultAndBroadcasting and
 * calls finish a second time. Unlike RootingExitListener, it broadcasts the code instead of
 * killing the process.
 */
package com.WellaVik.mVaccine.b2b2c.activity;

import android.content.DialogInterface;

final class RootingBroadcastExitListener
implements DialogInterface.OnClickListener {
    final BackgroundRootingCheck rootingCheck;

    RootingBroadcastExitListener(BackgroundRootingCheck backgroundRootingCheck) {
        this.rootingCheck = backgroundRootingCheck;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int n) {
        this.rootingCheck.closeNotifiationBar();
        dialogInterface.dismiss();
        this.rootingCheck.setResult(1200);
        this.rootingCheck.finish();
        this.rootingCheck.moveTaskToBack(true);
        this.rootingCheck.SetResultAndBroadcasting(1200);
        this.rootingCheck.finish();
    }
}
