package com.solrelia.smartmedic;

// Scan events: result "" means the package is clean, otherwise it names the threat.
public interface OnScanListener {

    void onStart(String mode, int count);

    void onResult(String packageName, String result);

    void onScore(String packageName, float score);

    void onStateChanged(boolean paused);

    void onFinish(String mode);
}
