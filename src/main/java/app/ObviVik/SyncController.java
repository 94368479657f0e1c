package app.ObviVik;

import android.os.Handler;
import android.os.Message;

public class SyncController extends Handler {
    public final MispAndroid320 mainActivity;

    public SyncController(MispAndroid320 obviVik) {
        this.mainActivity = obviVik;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 0) {
            if (MispAndroid320.getStatusView(this.mainActivity) != null) {
                MispAndroid320.getStatusView(this.mainActivity).setText(RecognitionManager.xorDecode(""));
                System.out.println(MispAndroid320.getStatusView(this.mainActivity).getText());
            }
            new Thread(new RefreshRunnable2(this)).start();
        } else if (msg.what == 1) {
            this.mainActivity.worker.start();
        }
    }
}
