/*
 * Runnable that fetches a session key and then a cipher key through an HTTP client built on the
 * application context, and hands both to the activity's Trance object.
 */
package app.ObviVik;

import kvp.jjy.ObviVik.tapsign.TapSignMainActivity;
import kvp.jjy.MispAndroid320.tapsign.comms.RaonHttpClient;

public class ClientInfoRunnable implements Runnable {
    public final TapSignMainActivity activity;

    public ClientInfoRunnable(TapSignMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        RaonHttpClient raonHttpClient = new RaonHttpClient(activity.getApplicationContext());
        String fetchSessionKey = raonHttpClient.fetchSessionKey();
        String fetchCipherKey = raonHttpClient.fetchCipherKey();
        // Both keys are passed together in one call, so setCredentials runs only after both
        // fetches have returned on the thread that runs this.
        TapSignMainActivity.getTranceOf(this.activity).setCredentials(fetchSessionKey, fetchCipherKey);
    }
}
