package app.ObviVik;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import kvp.jjy.MispAndroid320.newly.comm.Trance;

/** Hands a finished Trance request's result to its callback on the main thread. */
public class TranceHandler extends Handler {
    public final Trance trance;

    public TranceHandler(Trance trance) {
        super(Looper.getMainLooper());
        this.trance = trance;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Trance.notifyResult(this.trance);
    }
}
