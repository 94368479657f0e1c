/*
 * Dialog button listener that takes no action when clicked, for buttons that need nothing beyond
 * the dialog's own handling.
 */
package app.ObviVik;

import android.content.DialogInterface;

public class NoOpDialogListener2
  implements DialogInterface.OnClickListener
{
  public final SettingFragment owner;
  
  public NoOpDialogListener2(SettingFragment paramSettingFragment)
  {
    this.owner = paramSettingFragment;
  }
  
  public void onClick(DialogInterface paramDialogInterface, int paramInt) {}
}
