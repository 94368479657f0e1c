/*
 * Click handler for a ScanActivity view that opens the stop dialog only while scanning is set and
 * no stop has been requested; otherwise the click does nothing.
 */
package com.WellaVik.mVaccine.b2b2c.activity;

import android.view.View;

final class ScanButtonClickListener
implements View.OnClickListener {
    final ScanActivity scanActivity;

    ScanButtonClickListener(ScanActivity scanActivity) {
        this.scanActivity = scanActivity;
    }

    @Override
    public void onClick(View view) {
        if (this.scanActivity.scanning && !this.scanActivity.stopRequested) {
            this.scanActivity.showScanStopDialog();
        }
    }
}
