package app.ObviVik;

import android.content.DialogInterface;

public class NoopDialogClickListener implements DialogInterface.OnClickListener {
    public final MispAndroid320 activity;

    public NoopDialogClickListener(MispAndroid320 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
