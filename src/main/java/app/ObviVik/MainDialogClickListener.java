package app.ObviVik;

import android.content.DialogInterface;
import android.os.Message;

public class MainDialogClickListener implements DialogInterface.OnClickListener {
    public final MispAndroid320 container;

    public MainDialogClickListener(MispAndroid320 arg0) {
        this.container = arg0;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        container.mainHandler.sendMessage(Message.obtain(container.mainHandler, PushItem.MSG_CLICK_RETRY));
    }
}
