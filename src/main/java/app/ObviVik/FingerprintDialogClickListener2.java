/*
 * Dialog button listener that restarts fingerprint identification: on any button it asks the
 * app-wide fingerprint module to start identifying. Results go to the identify listener of the
 * fingerprint process, which it reaches through the owner of its handler.
 */
package app.ObviVik;

import android.content.DialogInterface;

import kvp.jjy.MispAndroid320.newly.AppInfo;
import kvp.jjy.MispAndroid320.newly.fingerprint.FingerprintProc;

public class FingerprintDialogClickListener2 implements DialogInterface.OnClickListener {
    public final FingerprintHandler owner;

    public FingerprintDialogClickListener2(FingerprintHandler fingerprintHandler) {
        owner = fingerprintHandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppInfo.getInstance().getObviVik().getFingerprintModule().startIdentify(FingerprintProc.getIdentifyListener(owner.owner.fingerprintProc));
    }
}
