package app.ObviVik;

import android.content.DialogInterface;

/*
 * Confirm dialog listener that passes a decoded link to the owner's fragment.
 */
public class ConfirmDialogListener7 implements DialogInterface.OnClickListener {

    public final DrawerWebViewClient owner;

    public ConfirmDialogListener7(DrawerWebViewClient owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dlg, int btn) {
        String url = "";
        url = FingerprintHelper.xorDecode(url);
        owner.fragment.openLink(url);
    }
}
