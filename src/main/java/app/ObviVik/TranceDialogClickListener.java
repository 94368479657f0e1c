package app.ObviVik;

import android.content.DialogInterface;

public class TranceDialogClickListener implements DialogInterface.OnClickListener {
    public final TranceDialog dialog;

    public TranceDialogClickListener(TranceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialog.showProgress(SpeechReportSender.decodeXorString(""));
    }
}
