package app.ObviVik;

import com.samsung.android.sdk.pass.SpassFingerprint;

import app.ObviVik.newly.AppInfo;
import app.ObviVik.newly.fingerprint.FingerprintProc;

public class AccountCallback implements SpassFingerprint.RegisterListener {
    public final FingerprintProc fingerprintProc;

    public AccountCallback(FingerprintProc fingerprintProc) {
        this.fingerprintProc = fingerprintProc;
    }

    @Override
    public void onFinished() {
        if (AppInfo.getInstance().getObviVik().getAccountManager().isAccountActive()) {
            FingerprintProc.unregisterFingerprint(this.fingerprintProc);
            FingerprintProc.notifyVerifyReady(this.fingerprintProc);
        }
    }
}
