package app.ObviVik;

import android.content.DialogInterface;

public class ConfirmExitListener implements DialogInterface.OnClickListener {
    public final ObviVik activity;

    public ConfirmExitListener(ObviVik activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        ObviVik.confirmExit(activity);
    }
}
