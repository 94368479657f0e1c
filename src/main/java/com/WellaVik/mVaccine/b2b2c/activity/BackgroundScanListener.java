/*
 * Receives scanner callbacks and copies their results into fields of the BackgroundScanActivity it
 * was built with. onStart resets the progress counters and, depending on the mode, either replaces
 * or keeps the result list. onResult and onScore each add one to progressValue. For a hit they
 * also add one to scanStep, build a row map, pass it to loadBaseInfo, append it to resultLogList
 * and rewrite the log file. extraMap links the two hit paths, because onScore skips any package
 * that onResult already logged. onStart has to run first, since onFinish calls equals on
 * currentMode, which only onStart sets.
 */
package com.WellaVik.mVaccine.b2b2c.activity;

import com.WellaVik.mVaccine.b2b2c.util.CommonUtil;
import com.runtime.text.codec.StringDecoder;
import com.solrelia.smartmedic.OnScanListener;
import com.solrelia.smartmedic.VLog;

import java.util.ArrayList;
import java.util.HashMap;

final class BackgroundScanListener
implements OnScanListener {
    /**
     * This stays null until the first onStart, so calling onFinish before any onStart throws a
     * NullPointerException.
     */
    String currentMode;
    final BackgroundScanActivity scanActivity;

    BackgroundScanListener(BackgroundScanActivity backgroundScanActivity) {
        this.scanActivity = backgroundScanActivity;
    }

    @Override
    public void onFinish(String mode) {
        this.scanActivity.isScanning = false;
        if (this.currentMode.equals("")) {
            // In this mode, message 97 is posted only when scanLight is false.
            if (!this.scanActivity.scanLight) {
                this.scanActivity.handler.sendEmptyMessage(97);
            }
        } else if (this.currentMode.equals("")) {
            this.scanActivity.handler.sendEmptyMessage(97);
        }
        // The scanner is stopped on every finish, whether or not message 97 was posted.
        this.scanActivity.scanner.stop();
    }

    @Override
    public void onResult(String packageName, String mode) {
        VLog.log(BackgroundScanActivity.LOG_TAG, StringDecoder.decode("") + packageName + StringDecoder.decode("") + mode + StringDecoder.decode(""));
        // packageName is updated on every callback, even when the result is then ignored because
        // packageName or mode is null or mode is empty.
        this.scanActivity.packageName = packageName;
        BackgroundScanActivity backgroundScanActivity = this.scanActivity;
        // progressValue rises by one per callback, hit or not, toward the count that onStart
        // stored in maxValue; scanStep counts only the callbacks with a non-empty mode.
        backgroundScanActivity.progressValue = 1 + backgroundScanActivity.progressValue;
        if (packageName != null && mode != null) {
            if (mode.length() > 0) {
                String result;
                BackgroundScanActivity backgroundScanActivity2 = this.scanActivity;
                backgroundScanActivity2.scanStep = 1 + backgroundScanActivity2.scanStep;
                // If mode contains the decoded marker, every occurrence is removed before the
                // value is stored; otherwise mode is stored unchanged.
                if (mode.contains(StringDecoder.decode(""))) {
                    result = mode.replace(StringDecoder.decode(""), "");
                } else {
                    result = mode;
                }
                HashMap<String, String> hashMap = new HashMap<String, String>();
                hashMap.put(StringDecoder.decode(""), "");
                hashMap.put(StringDecoder.decode(""), packageName);
                hashMap.put(StringDecoder.decode(""), result);
                hashMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
                // The map goes to loadBaseInfo before it is appended, so anything that method puts
                // into it is logged as well.
                this.scanActivity.loadBaseInfo(hashMap);
                // A mode outside onStart's two branches leaves resultLogList as it was, so the
                // list is created here when needed.
                if (this.scanActivity.resultLogList == null) {
                    this.scanActivity.resultLogList = new ArrayList<>();
                }
                this.scanActivity.resultLogList.add(hashMap);
                // The whole list is passed on each hit, not just the new row.
                CommonUtil.localMapWritetoFile(this.scanActivity.getApplicationContext(), this.scanActivity.resultLogList, this.scanActivity.logFileName, false);
                if (this.scanActivity.extraMap == null) {
                    this.scanActivity.extraMap = new HashMap<>();
                }
                // Recording the package here lets onScore skip it later in the same scan.
                this.scanActivity.extraMap.put(packageName, packageName);
            }
        }
    }

    @Override
    public void onScore(String packageName, float score) {
        this.scanActivity.packageName = packageName;
        BackgroundScanActivity backgroundScanActivity = this.scanActivity;
        backgroundScanActivity.progressValue = 1 + backgroundScanActivity.progressValue;
        // Only scores strictly above 41 count as hits: 41.0 is ignored, while 41.5 is logged with
        // "41.5" as its value.
        if (score > 41.0f) {
            BackgroundScanActivity backgroundScanActivity2 = this.scanActivity;
            backgroundScanActivity2.scanStep = 1 + backgroundScanActivity2.scanStep;
            // A null extraMap is treated as empty, so the hit is logged.
            if (this.scanActivity.extraMap == null || !this.scanActivity.extraMap.containsKey(packageName)) {
                HashMap<String, String> hashMap = new HashMap<String, String>();
                hashMap.put(StringDecoder.decode(""), "");
                hashMap.put(StringDecoder.decode(""), packageName);
                hashMap.put(StringDecoder.decode(""), String.valueOf(score));
                hashMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
                this.scanActivity.loadBaseInfo(hashMap);
                // Unlike onResult, this path does not create resultLogList; it relies on onStart
                // or an earlier onResult having done so.
                this.scanActivity.resultLogList.add(hashMap);
                CommonUtil.localMapWritetoFile(this.scanActivity.getApplicationContext(), this.scanActivity.resultLogList, this.scanActivity.logFileName, false);
            }
        }
    }

    @Override
    public void onStart(String mode, int count) {
        this.scanActivity.isScanning = true;
        this.currentMode = mode;
        // count becomes maxValue, the target for progressValue, which restarts at zero together
        // with scanStep and packageName.
        this.scanActivity.maxValue = count;
        this.scanActivity.progressValue = 0;
        this.scanActivity.scanStep = 0;
        this.scanActivity.packageName = null;
        // The first branch starts a new list and a new extraMap, which drops earlier hits; the
        // second keeps any existing list, so results build up across runs.
        if (mode.equals("")) {
            this.scanActivity.resultLogList = new ArrayList<>();
            this.scanActivity.extraMap = new HashMap<>();
        } else if (mode.equals("")) {
            if (this.scanActivity.resultLogList == null) {
                this.scanActivity.resultLogList = new ArrayList<>();
            }
        }
    }

    @Override
    public void onStateChanged(boolean flag) {
        // Every state change, whatever the flag, only posts message 2 to the handler.
        this.scanActivity.handler.sendEmptyMessage(2);
    }
}
