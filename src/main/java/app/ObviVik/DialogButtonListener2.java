package app.ObviVik;

import android.view.View;

import kvp.jjy.ObviVik.newly.view.MispDialog2;

/**
 * Handles the confirm and cancel buttons of a dialog shown by a pay-type fragment. Confirm
 * dismisses the dialog, saves the fragment's chosen pay type as the settings level and opens
 * screen 41 of the hosting activity. Cancel only dismisses the dialog.
 */
public class DialogButtonListener2 implements View.OnClickListener {

    public final PayTypeFragment owner;
    public final MispDialog2 dialog;

    public DialogButtonListener2(PayTypeFragment payTypeFragment, MispDialog2 mispDialog) {
        this.owner = payTypeFragment;
        this.dialog = mispDialog;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_check) {
            this.dialog.dismiss();
            PayTypeFragment.getSettings(this.owner).setLevel(PayTypeFragment.getPayType(this.owner));
            PayTypeFragment.getHceActivity(this.owner).showFragment(41, null);
        } else if (view.getId() == R.id.btn_cancel) {
            this.dialog.dismiss();
        }
    }
}
