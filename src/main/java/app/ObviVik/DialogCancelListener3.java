/*
 * Cancelling the dialog, by any route that cancels rather than dismisses, calls cancel on the
 * owning MobileCertFragment's certificate handler.
 */
package app.ObviVik;

import android.content.DialogInterface;

public class DialogCancelListener3 implements DialogInterface.OnCancelListener {
  public final MobileCertFragment fragment;
  
  public DialogCancelListener3(MobileCertFragment paramMobileCertFragment) {
    this.fragment = paramMobileCertFragment;
  }
  
  @Override
  public void onCancel(DialogInterface paramDialogInterface) {
    MobileCertFragment.getCertHandler(this.fragment).cancel();
  }
}
