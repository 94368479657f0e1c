/*
 * Handles a dialog button press: if the dialog's quarivikCheckBox is ticked, a true flag is
 * written to a PrefStore, and then the activity is told through onNoticeConfirmed.
 */
package app.ObviVik;

import android.content.DialogInterface;

public class ConfirmDialogClickListener implements DialogInterface.OnClickListener {

    public final ConfirmClickListener2 dialog;

    public ConfirmDialogClickListener(final ConfirmClickListener2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // An unticked box leaves preferences untouched, but onNoticeConfirmed still runs either
        // way.
        if (dialog.quarivikCheckBox.isChecked()) {
            PrefStore prefStore = new PrefStore(MispAndroid320.getAppContext(dialog.activity),
                    ScanLauncher.xorDecode(""));
            prefStore.putBoolean(IndexedView.decode(""), true);
        }
        dialog.activity.onNoticeConfirmed();
    }
}
