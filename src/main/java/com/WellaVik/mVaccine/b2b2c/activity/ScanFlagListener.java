/*
 * Dismisses the dialog and sets scanOnly on the ScanHostActivity's scanActivity; it sets no result
 * code and does not finish the activity.
 */
package com.WellaVik.mVaccine.b2b2c.activity;

import android.content.DialogInterface;

final class ScanFlagListener
implements DialogInterface.OnClickListener {
    final ScanHostActivity hostActivity;

    ScanFlagListener(ScanHostActivity scanHostActivity) {
        this.hostActivity = scanHostActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int n) {
        dialogInterface.dismiss();
        this.hostActivity.scanActivity.scanOnly = true;
    }
}
