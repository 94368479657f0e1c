/*
 * Handles the two buttons of a confirmation dialog: the positive button looks up the presenter for
 * the owner's activity and calls its onConfirm, and the negative button only dismisses the dialog.
 */
package app.ObviVik;

import android.content.DialogInterface;

public class ConfirmDialogListener2 implements DialogInterface.OnClickListener {

    public final TapSignCallback2 owner;

    public ConfirmDialogListener2(TapSignCallback2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {

        // Any other button id, such as the neutral button, matches neither branch, so nothing is
        // done here.
        if (id == DialogInterface.BUTTON_POSITIVE) {

            MispAndroid320 presenter = MispAndroid320.presenterOf(owner.activity);
            presenter.onConfirm();
        } else if (id == DialogInterface.BUTTON_NEGATIVE) {

            dialog.dismiss();
        }
    }

}
