/*
 * Makes the activity fetch a response, sending a fixed prefix followed by the trimmed input value;
 * the returned result is discarded.
 */
package app.ObviVik;

import kvp.jjy.MispAndroid320.tapsign.comms.RaonHttpClient;

public class SendRequestRunnable implements Runnable {
    public final MispAndroid320 activity;

    public SendRequestRunnable(final MispAndroid320 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.fetchResponse(android.support.v7.appcompat.R.iiiiiiIIiiI(""), new StringBuilder().insert(0, RaonHttpClient.unscramble("")).append(this.activity.inputValue.trim()).toString());
    }
}
