package app.ObviVik;

import android.content.DialogInterface;

public class ConfirmExitListener implements DialogInterface.OnClickListener {
    public final MispAndroid320 activity;

    public ConfirmExitListener(MispAndroid320 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        MispAndroid320.confirmExit(activity);
    }
}
