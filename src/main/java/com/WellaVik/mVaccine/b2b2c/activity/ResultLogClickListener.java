/*
 * Handles the result screen's button. It first sends a result broadcast when Global.useBroadcast
 * is on. If isCured is set, it finishes with 1230 when started from a caller and with 1100
 * otherwise; if not, it shows the cure prompt and the activity stays open.
 */
package com.WellaVik.mVaccine.b2b2c.activity;

import android.view.View;

import com.WellaVik.mVaccine.b2b2c.util.Global;
import com.WellaVik.mVaccine.b2b2c.util.RootingCheckThread;

final class ResultLogClickListener implements View.OnClickListener {
    final ResultLogActivity activity;

    ResultLogClickListener(ResultLogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (Global.useBroadcast) {
            this.activity.sendResultBroadcast(RootingCheckThread.decode(""));
        }
        if (this.activity.isCured) {
            if (this.activity.fromCaller) {
                this.activity.setResult(1230);
                this.activity.finish();
                return;
            }
            this.activity.setResult(1100);
            this.activity.finish();
            return;
        }
        this.activity.showIsCureDialog();
    }
}
