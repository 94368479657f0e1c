package app.ObviVik;

import android.content.DialogInterface;

public class OkClickListener implements DialogInterface.OnClickListener {

    public final MispWebViewClient2 owner;

    public OkClickListener(MispWebViewClient2 mispWebViewClient2) {
        this.owner = mispWebViewClient2;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        MispAndroid320.handleConfirm(this.owner.activity);
    }
}
