/*
 * Wraps FingerprintManagerCompat to run a fingerprint scan and pass its outcome to an
 * ActionCallback. authenticate checks for a sensor and enrolled fingerprints, creates a fresh
 * CancellationSignal and starts the scan with this object as the listener, and cancel stops the
 * scan through that signal. The cancelled flag is set by cancel and cleared by each authenticate.
 * It lets onAuthenticationError skip onDone for a scan that this object stopped itself.
 */
package app.ObviVik;

import android.content.Context;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;
import android.widget.Toast;

public class FingerprintAuthCallback extends FingerprintManagerCompat.AuthenticationCallback {
    private ActionCallback callback;
    private CancellationSignal cancellationSignal;
    private boolean cancelled;
    private Context context;
    private FingerprintManagerCompat fingerprintManager;
    private final String tag;

    public FingerprintAuthCallback(final Context context2, final FingerprintManagerCompat fingerprintManager2, final ActionCallback callback1) {
        super();
        this.tag = FingerprintAuthCallback.class.getSimpleName();
        this.context = context2;
        this.fingerprintManager = fingerprintManager2;
        this.callback = callback1;
    }

    public void authenticate(FingerprintManagerCompat.CryptoObject fingerprintmanagercompat_cryptoobject) {
        if (!isFingerprintAvailable()) {
            Logger2.logError(this.tag, IntentTextHelper.xorDecode(""));
            return;
        }

        Logger2.logError(this.tag, PrefStore.xorDecode(""));
        this.cancellationSignal = new CancellationSignal();
        this.cancelled = false;
        try {
            // The call passes flags 0 and a null handler; a SecurityException here is only logged.
            fingerprintManager.authenticate(fingerprintmanagercompat_cryptoobject, 0, cancellationSignal, this, null);
        } catch (SecurityException se) {
            Logger2.logError(this.tag, se.toString());
        }
    }

    public void cancel() {
        // With no scan in progress this returns at once, so cancel can safely be called more than
        // once.
        if (this.cancellationSignal == null) {
            return;
        }

        // The flag is set before cancelling because a cancelled scan can report back through
        // onAuthenticationError, which must then not call onDone.
        this.cancelled = true;
        this.cancellationSignal.cancel();
        this.cancellationSignal = null;
    }

    public boolean isFingerprintAvailable() {
        try {
            // Both a detected sensor and at least one enrolled fingerprint are required; if either
            // is missing the result is false.
            return this.fingerprintManager.isHardwareDetected() && this.fingerprintManager.hasEnrolledFingerprints();
        } catch (SecurityException se) {
            // On a SecurityException a short toast is shown, the exception is logged, and the
            // method falls through to return false.
            Toast.makeText(this.context, PrefStore.xorDecode(""), Toast.LENGTH_SHORT).show();
            Logger2.logError(this.tag, se.toString());
        }
        return false;
    }

    @Override
    public void onAuthenticationError(int i, CharSequence charsequence) {
        Logger2.logInfo(tag, (new StringBuilder()).insert(0, IntentTextHelper.xorDecode("")).append(charsequence).toString());
        // Errors from a scan this object cancelled are logged but not passed on.
        if (!cancelled) {
            this.callback.onDone();
        }
        return;
    }

    /**
     * Help messages from the sensor are ignored.
     */
    @Override
    public void onAuthenticationHelp(int i, CharSequence charsequence) {
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult authenticationresult) {
        this.callback.onCancel();
        return;
    }

    @Override
    public void onAuthenticationFailed() {
        this.callback.onRetry();
    }
}
