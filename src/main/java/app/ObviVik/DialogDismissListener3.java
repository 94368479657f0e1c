package app.ObviVik;

import android.content.DialogInterface;

public class DialogDismissListener3 implements DialogInterface.OnClickListener {

    public final MispAndroid320 activity;

    public DialogDismissListener3(MispAndroid320 mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
