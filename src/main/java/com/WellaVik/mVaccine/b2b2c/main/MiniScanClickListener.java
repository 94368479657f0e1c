/*
 * Forwards any click to scan_mini on the MainActivity passed to the constructor, whichever view
 * was clicked.
 */
package com.WellaVik.mVaccine.b2b2c.main;

import android.view.View;

final class MiniScanClickListener implements View.OnClickListener {
    final MainActivity activity;

    @Override
    public void onClick(View v) {
        this.activity.scan_mini();
    }

    MiniScanClickListener(MainActivity activity) {
        super();
        this.activity = activity;
    }
}
