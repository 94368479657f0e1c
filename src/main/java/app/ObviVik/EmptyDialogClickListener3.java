package app.ObviVik;

import android.content.DialogInterface;

public class EmptyDialogClickListener3 implements DialogInterface.OnClickListener {
    public final FingerprintToggleListener listener;

    public EmptyDialogClickListener3(FingerprintToggleListener fingerprintToggleListener) {
        this.listener = fingerprintToggleListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
