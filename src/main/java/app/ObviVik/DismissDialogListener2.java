/*
 * Closes the dialog it is attached to when the button is pressed.
 */
package app.ObviVik;

import android.content.DialogInterface;

public class DismissDialogListener2 implements DialogInterface.OnClickListener {
    public final TermsCheckClickListener2 termsListener;

    public DismissDialogListener2(TermsCheckClickListener2 termsCheckClickListener2) {
        this.termsListener = termsCheckClickListener2;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Closing it is the only action; the terms listener kept in the field plays no part in the
        // click.
        dialogInterface.dismiss();
    }
}
