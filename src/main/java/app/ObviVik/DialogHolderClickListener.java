/*
 * Wraps a FingerprintButtonListener as a DialogInterface click handler. The listener is kept in
 * target, and onClick takes no action for any button.
 */
package app.ObviVik;

import android.content.DialogInterface;

public class DialogHolderClickListener implements DialogInterface.OnClickListener {
    public final FingerprintButtonListener target;
    
    public DialogHolderClickListener(FingerprintButtonListener listener) {
        this.target = listener;
    }
    
    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
    }
}
