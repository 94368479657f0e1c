package app.ObviVik;

import android.view.View;

public class DialogButtonListener5 implements View.OnClickListener {

    public final TranceResultCallback owner;

    public DialogButtonListener5(TranceResultCallback tranceResultCallback) {
        this.owner = tranceResultCallback;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_check) {
            owner.owner.dialog.dismiss();
        } else if (v.getId() == R.id.btn_cancel) {
            owner.owner.dialog.dismiss();
        }
    }

}
