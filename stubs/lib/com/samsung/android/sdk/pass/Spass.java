// Stand-in for Samsung Pass: the device's fingerprint feature (a plain device: off unless a test turns it on).
package com.samsung.android.sdk.pass;

import android.content.Context;

import com.samsung.android.sdk.SsdkUnsupportedException;

public class Spass {
	public static final int DEVICE_FINGERPRINT = 0;
	public static final int DEVICE_FINGERPRINT_FINGER_INDEX = 1;

	/** Whether the device has the Samsung fingerprint sensor. */
	public static boolean sensorPresent = false;

	private boolean initialized;

	public void initialize(Context context) throws SsdkUnsupportedException {
		if (context == null) throw new SsdkUnsupportedException("no context", SsdkUnsupportedException.DEVICE_NOT_SUPPORTED);
		initialized = true;
	}

	public boolean isFeatureEnabled(int feature) {
		if (!initialized) throw new IllegalStateException("not initialized");
		return sensorPresent && (feature == DEVICE_FINGERPRINT || feature == DEVICE_FINGERPRINT_FINGER_INDEX);
	}
}
