package app.ObviVik;

import android.content.DialogInterface;

public class ResetClickListener implements DialogInterface.OnClickListener {
    public final MainHandler owner;

    public ResetClickListener(MainHandler mainHandler) {
        owner = mainHandler;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        MispAndroid320.sessionActive = false;
        owner.owner.resetSession();
    }
}
