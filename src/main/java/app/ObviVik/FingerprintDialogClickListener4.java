/*
 * Finishes the activity behind the fingerprint process when any dialog button is pressed, reaching
 * it through holder.owner.fingerprintProc; which button it was is not read.
 */
package app.ObviVik;

import android.content.DialogInterface;

import kvp.jjy.MispAndroid320.newly.fingerprint.FingerprintProc;

public class FingerprintDialogClickListener4 implements DialogInterface.OnClickListener {
    public final FingerprintHandler holder;

    public FingerprintDialogClickListener4(FingerprintHandler holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        FingerprintProc.getActivity(holder.owner.fingerprintProc).finish();
    }
}
