/*
 * Dialog listener that forwards every button press, whatever its which value, to the activity's
 * onDialogConfirmed.
 */
package app.ObviVik;

import android.content.DialogInterface;

public class ConfirmDialogListener9 implements DialogInterface.OnClickListener {
    public final MispAndroid320 activity;
    
    public ConfirmDialogListener9(MispAndroid320 activity) {
        this.activity = activity;
    
    }
    
    @Override
    public void onClick(DialogInterface dlg, int which) {
        this.activity.onDialogConfirmed();
    
    }
    
}
