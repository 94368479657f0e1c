package app.ObviVik;

import android.content.DialogInterface;

import kvp.jjy.MispAndroid320.tapsign.comms.Trance;

public class TranceCancelListener implements DialogInterface.OnCancelListener {
    public final Trance trance;

    public TranceCancelListener(Trance trance) {
        this.trance = trance;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        trance.showRetryDialog();
    }
}
