/*
 * On a dialog click, tries to send through PushBroadcastSender, then stores a true boolean flag in
 * a PrefStore built from the activity's app context.
 */
package app.ObviVik;

import android.content.DialogInterface;

import app.ObviVik.encrypt.IspPwdCrypto;

public class ResetPwdClickListener implements DialogInterface.OnClickListener {
  public final MispAndroid320 activity;
  
  public ResetPwdClickListener(MispAndroid320 paramObviVik) {
    this.activity = paramObviVik;
  }
  
  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt) {
    try {
      PushBroadcastSender pushBroadcastSender = new PushBroadcastSender();
      // Any exception from sending is swallowed so the preference write below still runs.
      pushBroadcastSender.sendCode6(MispAndroid320.getAppContext(this.activity));
    } catch (Exception exception) {}
    PrefStore prefStore = new PrefStore(MispAndroid320.getAppContext(this.activity), CardViewFactory.xorDecode(""));
    prefStore.putBoolean(IspPwdCrypto.decodeString(""), true);
  }
}
