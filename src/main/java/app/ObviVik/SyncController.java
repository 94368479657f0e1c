package app.ObviVik;

import android.os.Handler;
import android.os.Message;

public class SyncController extends Handler {
    public final ObviVik mainActivity;

    public SyncController(ObviVik obviVik) {
        this.mainActivity = obviVik;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 0) {
            if (ObviVik.getStatusView(this.mainActivity) != null) {
                ObviVik.getStatusView(this.mainActivity).setText(RecognitionManager.xorDecode(""));
                System.out.println(ObviVik.getStatusView(this.mainActivity).getText());
            }
            new Thread(new RefreshRunnable2(this)).start();
        } else if (msg.what == 1) {
            this.mainActivity.worker.start();
        }
    }
}
