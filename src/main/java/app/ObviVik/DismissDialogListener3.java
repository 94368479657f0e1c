/*
 * Dialog button listener with an empty onClick. It keeps a FingerprintButtonListener owner but
 * runs nothing when pressed.
 */
package app.ObviVik;

import android.content.DialogInterface;

public class DismissDialogListener3 implements DialogInterface.OnClickListener {
    public final FingerprintButtonListener owner;
    public DismissDialogListener3(FingerprintButtonListener owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
