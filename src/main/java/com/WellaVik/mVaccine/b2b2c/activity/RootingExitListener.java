/*
 * Closes the notification bar, dismisses the BackgroundRootingCheck dialog, sets result 1200,
 * finishes, sends the task to the back and finishes again before ending the process.
 */
package com.WellaVik.mVaccine.b2b2c.activity;

import android.content.DialogInterface;
import android.os.Process;

final class RootingExitListener
implements DialogInterface.OnClickListener {
    final BackgroundRootingCheck rootingCheck;

    RootingExitListener(BackgroundRootingCheck backgroundRootingCheck) {
        this.rootingCheck = backgroundRootingCheck;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int n) {
        this.rootingCheck.closeNotifiationBar();
        dialogInterface.dismiss();
        this.rootingCheck.setResult(1200);
        this.rootingCheck.finish();
        this.rootingCheck.moveTaskToBack(true);
        this.rootingCheck.finish();
        // The process is killed last, after the result, finish and task calls have all been
        // issued.
        Process.killProcess(Process.myPid());
    }
}
