package app.ObviVik;

import android.view.View;

public class DialogDismissClickListener implements View.OnClickListener {
    public final OcrSerialDialog dialog;
    public final ListDialog owner;

    public DialogDismissClickListener(OcrSerialDialog dialog, ListDialog owner) {
        this.dialog = dialog;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        OcrSerialDialog.setSession(dialog, null);
        dialog.dismiss();
    }
}
