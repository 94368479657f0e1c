/*
 * Dialog button listener that sends any button press from any dialog to the activity's static
 * onDialogConfirmed.
 */
package app.ObviVik;

import android.content.DialogInterface;

public class ConfirmDialogListener5
  implements DialogInterface.OnClickListener
{
  public final MispAndroid320 activity;
  
  public ConfirmDialogListener5(MispAndroid320 paramObviVik)
  {
    this.activity = paramObviVik;
  }
  
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    MispAndroid320.onDialogConfirmed(this.activity);
  }
}
