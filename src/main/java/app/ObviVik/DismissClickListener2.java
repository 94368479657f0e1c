package app.ObviVik;

import android.view.View;

public class DismissClickListener2 implements View.OnClickListener {
    public final PopupDialog dialog;
    public final CardInputFragment owner;

    public DismissClickListener2(PopupDialog dialog, CardInputFragment owner) {
        this.dialog = dialog;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (PopupDialog.getHelper(dialog) != null) {
            PopupDialog.getHelper(dialog).dismiss();
        }
        dialog.dismiss();
    }
}
