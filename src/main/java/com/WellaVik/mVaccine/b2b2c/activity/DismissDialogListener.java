/*
 * Closes the scan activity's dialog from ResultActivity: sets displayFinished, dismisses the
 * dialog, then clears the field so later code sees no open dialog.
 */
package com.WellaVik.mVaccine.b2b2c.activity;

import android.view.View;

final class DismissDialogListener implements View.OnClickListener {
    final ResultActivity resultActivity;

    DismissDialogListener(ResultActivity resultActivity) {
        this.resultActivity = resultActivity;
    }

    @Override
    public void onClick(View v) {
        this.resultActivity.scanActivity.displayFinished = true;
        this.resultActivity.scanActivity.dialog.dismiss();
        this.resultActivity.scanActivity.dialog = null;
    }
}
