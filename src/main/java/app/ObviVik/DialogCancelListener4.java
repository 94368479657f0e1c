/*
 * Dialog button listener tied to a Securitycard whose onClick body is empty, so pressing the
 * button only triggers the dialog's own default handling.
 */
package app.ObviVik;

import android.content.DialogInterface;

import kvp.jjy.MispAndroid320.SecurityCard.Securitycard;

public class DialogCancelListener4 implements DialogInterface.OnClickListener {
    public final Securitycard owner;

    public DialogCancelListener4(final Securitycard owner1) {
        this.owner = owner1;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
    }
}
