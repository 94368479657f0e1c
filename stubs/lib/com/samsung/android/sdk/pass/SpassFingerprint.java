// Stand-in for the Samsung Pass fingerprint API, over the platform fingerprint sensor.
package com.samsung.android.sdk.pass;

import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.provider.Settings;

public class SpassFingerprint {
    public static final int STATUS_AUTHENTIFICATION_SUCCESS = 0;
    public static final int STATUS_TIMEOUT_FAILED = 4;
    public static final int STATUS_USER_CANCELLED = 8;
    public static final int STATUS_AUTHENTIFICATION_FAILED = 16;

    public interface IdentifyListener {
        void onFinished(int eventStatus);

        void onReady();

        void onStarted();
    }

    public interface RegisterListener {
        void onFinished();
    }

    private final FingerprintManager manager;
    private CancellationSignal cancel;

    public SpassFingerprint(Context context) {
        manager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
    }

    public boolean hasRegisteredFinger() {
        return manager != null && manager.hasEnrolledFingerprints();
    }

    /** One identification: a match, a mismatch, a sensor timeout or a cancel ends it. */
    public void startIdentify(final IdentifyListener listener) {
        if (manager == null) {
            throw new IllegalStateException("no fingerprint sensor");
        }
        cancel = new CancellationSignal();
        listener.onReady();
        manager.authenticate(null, cancel, 0, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                listener.onFinished(STATUS_AUTHENTIFICATION_SUCCESS);
            }

            @Override
            public void onAuthenticationFailed() {
                listener.onFinished(STATUS_AUTHENTIFICATION_FAILED);
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                listener.onFinished(errorCode == FingerprintManager.FINGERPRINT_ERROR_CANCELED
                        ? STATUS_USER_CANCELLED : STATUS_TIMEOUT_FAILED);
            }
        }, null);
        listener.onStarted();
    }

    public void cancelIdentify() {
        if (cancel != null) {
            cancel.cancel();
            cancel = null;
        }
    }

    /** Opens the system's fingerprint enrolment and reports back when started. */
    public void registerFinger(Context context, RegisterListener listener) {
        Intent intent = new Intent(Settings.ACTION_SECURITY_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        listener.onFinished();
    }
}
