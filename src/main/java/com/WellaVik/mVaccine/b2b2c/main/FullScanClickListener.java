/*
 * Forwards any click to scan_full on the MainActivity passed to the constructor, whichever view
 * was clicked.
 */
package com.WellaVik.mVaccine.b2b2c.main;

import android.view.View;

final class FullScanClickListener implements View.OnClickListener {
    final MainActivity activity;

    @Override
    public void onClick(View v) {
        this.activity.scan_full();
    }

    FullScanClickListener(MainActivity activity) {
        super();
        this.activity = activity;
    }
}
