package app.ObviVik;

import android.content.DialogInterface;

public class FinishDialogListener implements DialogInterface.OnClickListener {
    public final MispAndroid320 owner;

    public FinishDialogListener(MispAndroid320 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.owner.finish();
    }
}
