package app.ObviVik;

import android.os.Handler;
import android.os.Message;

public class MessageHandler4 extends Handler {

    public final MispAndroid320 activity;

    public MessageHandler4(MispAndroid320 activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        MispAndroid320.processMessage(activity);
    }
}
