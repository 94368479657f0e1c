package app.ObviVik;

import android.content.DialogInterface;

public class CancelClickListener2 implements DialogInterface.OnClickListener {
    public final JsDialogChromeClient2 owner;
    public CancelClickListener2(JsDialogChromeClient2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        JsDialogChromeClient2.getPendingResult(owner).cancel();
    }
}
