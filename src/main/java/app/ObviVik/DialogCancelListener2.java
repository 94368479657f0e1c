package app.ObviVik;

import android.content.DialogInterface;

/** Cancel of the transaction's progress: the transaction stops and the screen ends without a result. */
public class DialogCancelListener2 implements DialogInterface.OnCancelListener {
    public final TranceDialog dialog;

    public DialogCancelListener2(TranceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCancel(DialogInterface d) {
        dialog.stopped = true;
        dialog.timeoutTimer.cancel();
        Thread worker = TranceDialog.getWorker(dialog);
        if (worker != null) worker.interrupt();
        dialog.setResult(android.app.Activity.RESULT_CANCELED);
        dialog.finish();
    }
}
