/*
 * Calls stopScan on the scan activity's scanner from a background thread and does nothing when
 * there is no scanner. The debug line is logged only when Global.debug is on and a scanner was
 * stopped.
 */
package com.WellaVik.mVaccine.b2b2c.activity;

import android.util.Log;

import com.WellaVik.mVaccine.b2b2c.util.Global;
import com.runtime.text.codec.StringDecoder;

final class ScanStopThread extends Thread {
    final ScanActivity scanActivity;

    ScanStopThread(ScanActivity scanActivity) {
        this.scanActivity = scanActivity;
    }

    @Override
    public void run() {
        if (this.scanActivity.scanner != null) {
            this.scanActivity.scanner.stopScan();
            if (Global.debug) {
                Log.d(ScanActivity.TAG, StringDecoder.decode(""));
            }
        }
    }
}
