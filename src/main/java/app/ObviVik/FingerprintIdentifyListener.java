/*
 * Passes Samsung Pass fingerprint identify events on to a FingerprintProc: a start sends a
 * progress update to its callback, and a finished result is handed to a FingerprintHandler after a
 * delay.
 */
package app.ObviVik;

import android.os.Handler;

import com.samsung.android.sdk.pass.SpassFingerprint;

import kvp.jjy.MispAndroid320.newly.fingerprint.FingerprintProc;

public class FingerprintIdentifyListener implements SpassFingerprint.IdentifyListener {
    public final FingerprintProc fingerprintProc;

    public FingerprintIdentifyListener(final FingerprintProc fingerprintProc) {
        this.fingerprintProc = fingerprintProc;
    }

    @Override
    public void onFinished(int eventStatus) {
        Handler handler = new FingerprintHandler(this, eventStatus);
        // The status travels inside the handler rather than the message, which is sent with what 0
        // after 500 ms.
        handler.sendEmptyMessageDelayed(0, 500L);
    }

    @Override
    public void onReady() {
    }

    @Override
    public void onStarted() {
        FingerprintProc.getCallback(fingerprintProc).onProgressUpdate();
    }
}
