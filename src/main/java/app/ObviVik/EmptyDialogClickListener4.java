/*
 * Dialog click listener that takes no action; onClick ignores the dialog, the button index and the
 * stored activity.
 */
package app.ObviVik;

import android.content.DialogInterface;

public class EmptyDialogClickListener4 implements DialogInterface.OnClickListener {
  public final MispAndroid320 activity;
  
  public EmptyDialogClickListener4(MispAndroid320 paramObviVik) {
    this.activity = paramObviVik;
  }
  
  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt) {}
}
