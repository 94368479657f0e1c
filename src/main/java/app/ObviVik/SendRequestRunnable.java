package app.ObviVik;

import app.ObviVik.tapsign.comms.RaonHttpClient;

public class SendRequestRunnable implements Runnable {
    public final ObviVik activity;

    public SendRequestRunnable(final ObviVik activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.fetchResponse(android.support.v7.appcompat.R.iiiiiiIIiiI(""), new StringBuilder().insert(0, RaonHttpClient.unscramble("")).append(this.activity.inputValue.trim()).toString());
    }
}
