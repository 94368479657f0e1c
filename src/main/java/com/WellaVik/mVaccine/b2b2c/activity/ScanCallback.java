package com.WellaVik.mVaccine.b2b2c.activity;

import com.solrelia.smartmedic.OnScanListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

// ScanActivity's scan events: threats go to its result list, the end of the scan to its handler (97).
final class ScanCallback
implements OnScanListener {
    final ScanActivity scanActivity;

    ScanCallback(ScanActivity scanActivity) {
        this.scanActivity = scanActivity;
    }

    @Override
    public void onStart(String mode, int count) {
        this.scanActivity.scanning = true;
        this.scanActivity.progressTotal = count;
        this.scanActivity.progressCurrent = 0;
        if (this.scanActivity.resultList == null) {
            this.scanActivity.resultList = new ArrayList();
        }
    }

    @Override
    public void onResult(String packageName, String result) {
        this.scanActivity.progressCurrent++;
        if (result != null && result.length() > 0) {
            addResult(packageName, result);
        }
        if (this.scanActivity.showProgress) {
            this.scanActivity.handler.sendEmptyMessage(ResultActivity.MSG_PROGRESS);
        }
    }

    @Override
    public void onScore(String packageName, float score) {
        this.scanActivity.progressCurrent++;
        if (score > 41.0f) {
            addResult(packageName, String.valueOf(score));
        }
    }

    @Override
    public void onStateChanged(boolean paused) {
    }

    @Override
    public void onFinish(String mode) {
        this.scanActivity.scanning = false;
        this.scanActivity.handler.sendEmptyMessage(97);
    }

    private void addResult(String packageName, String result) {
        Map map = new HashMap();
        map.put(ResultLogActivity.KEY_PACKAGE, packageName);
        map.put(ResultLogActivity.KEY_RESULT, result);
        this.scanActivity.resultList.add(map);
    }
}
