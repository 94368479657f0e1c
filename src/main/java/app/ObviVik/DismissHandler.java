package app.ObviVik;

import android.os.Handler;
import android.os.Message;

public class DismissHandler extends Handler {
    public final TapSignCertCallback owner;

    public DismissHandler(final TapSignCertCallback owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        owner.owner.mainActivity.hideProgress();
    }
}
