package app.ObviVik;

import android.content.DialogInterface;

import kvp.jjy.MispAndroid320.newly.AppInfo;
import kvp.jjy.MispAndroid320.newly.fingerprint.FingerprintProc;

public class FingerprintDialogClickListener3 implements DialogInterface.OnClickListener {
    public final FingerprintProc fingerprintProc;

    public FingerprintDialogClickListener3(FingerprintProc proc) {
        fingerprintProc = proc;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        FingerprintProc.launchSettingsAction(fingerprintProc);
        AppInfo.getInstance().finishAllActivities();
    }
}
