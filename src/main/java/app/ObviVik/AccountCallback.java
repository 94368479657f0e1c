package app.ObviVik;

import com.samsung.android.sdk.pass.SpassFingerprint;

import kvp.jjy.MispAndroid320.newly.AppInfo;
import kvp.jjy.MispAndroid320.newly.fingerprint.FingerprintProc;

public class AccountCallback implements SpassFingerprint.RegisterListener {
    public final FingerprintProc fingerprintProc;

    public AccountCallback(FingerprintProc fingerprintProc) {
        this.fingerprintProc = fingerprintProc;
    }

    @Override
    public void onFinished() {
        if (AppInfo.getInstance().getObviVik().getAccountManager().isActive()) {
            FingerprintProc.unregisterFingerprint(this.fingerprintProc);
            FingerprintProc.notifyVerifyReady(this.fingerprintProc);
        }
    }
}
