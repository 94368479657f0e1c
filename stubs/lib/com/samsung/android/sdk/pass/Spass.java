// Stand-in for the Samsung Pass SDK entry point: the fingerprint feature is the platform fingerprint sensor.
package com.samsung.android.sdk.pass;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;

import com.samsung.android.sdk.SsdkUnsupportedException;

public class Spass {
    public static final int DEVICE_FINGERPRINT = 0;

    private FingerprintManager manager;

    /** Fails on a device without a fingerprint service. */
    public void initialize(Context context) throws SsdkUnsupportedException {
        manager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
        if (manager == null) {
            throw new SsdkUnsupportedException("no fingerprint service");
        }
    }

    public boolean isFeatureEnabled(int feature) {
        if (manager == null) {
            throw new IllegalStateException("not initialized");
        }
        return feature == DEVICE_FINGERPRINT && manager.isHardwareDetected();
    }
}
