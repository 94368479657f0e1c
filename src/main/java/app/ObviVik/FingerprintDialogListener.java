package app.ObviVik;

import android.content.DialogInterface;

import kvp.jjy.MispAndroid320.newly.AppInfo;
import kvp.jjy.MispAndroid320.newly.fingerprint.FingerprintProc;

public class FingerprintDialogListener implements DialogInterface.OnClickListener {
    public final FingerprintProc owner;

    public FingerprintDialogListener(FingerprintProc owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppInfo.getInstance().finishAllActivities();
    }
}
