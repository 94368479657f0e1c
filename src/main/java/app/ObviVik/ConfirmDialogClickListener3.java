/*
 * Handles the two buttons of a MispDialog: the check button asks the CardApiHelper to open NFC
 * settings and then dismisses the dialog, cancel only dismisses it, and any other view id is
 * ignored.
 */
package app.ObviVik;

import android.view.View;

import kvp.jjy.MispAndroid320.newly.view.MispDialog;

public class ConfirmDialogClickListener3 implements View.OnClickListener {
    public final CardApiHelper callback;
    public final MispDialog dialog;

    public ConfirmDialogClickListener3(CardApiHelper callback, MispDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_check) {
            this.callback.openNfcSettings();
            dialog.dismiss();
        } else if (view.getId() == R.id.btn_cancel) {
            dialog.dismiss();
        }
    }
}
