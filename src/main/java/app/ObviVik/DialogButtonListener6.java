/*
 * Button handler for a two-button dialog: the check button closes the dialog and starts sign
 * registration on the fragment; cancel only closes it.
 */
package app.ObviVik;

import android.view.View;

import kvp.jjy.ObviVik.newly.view.MispDialog2;

public class DialogButtonListener6 implements View.OnClickListener {
    public final HceSignFragment owner;
    public final MispDialog2 dialog;

    public DialogButtonListener6(HceSignFragment owner, MispDialog2 dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_check) {
            this.dialog.dismiss();
            // Dismiss comes first, so registration runs with the dialog already gone. Clicks from
            // any other view id do nothing.
            HceSignFragment.callRegisterSign(this.owner);
        } else if (v.getId() == R.id.btn_cancel) {
            this.dialog.dismiss();
        }
    }
}
