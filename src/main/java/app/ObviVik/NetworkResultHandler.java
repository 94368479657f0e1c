/*
 * Handles messages whose what is 0 by logging, then choosing one of three activity callbacks from
 * the String in obj and a stored preference flag.
 */
package app.ObviVik;

import android.os.Handler;
import android.os.Message;

import kvp.jjy.MispAndroid320.tapsign.comms.HttpURLCon;

/**
 * Handles a result message: compares the received string and routes to the
 * matching activity callback.
 */
public class NetworkResultHandler extends Handler {
    public final MispAndroid320 activity;

    public NetworkResultHandler(MispAndroid320 activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Any other what value goes to the base handler only.
        if (msg.what == 0) {
            String tag = HttpURLCon.decodeXor("");
            Logger2.logInfo(tag, TransKeyInputHolder.decodeValue(""));

            PrefStore prefStore = new PrefStore(MispAndroid320.getAppContext(activity), HttpURLCon.decodeXor(""));
            // obj must be a String or null; any other type throws ClassCastException here.
            String content = (String) msg.obj;
            // Calling equals on the constant keeps a null payload from throwing; null falls
            // through to the preference check.
            if (TransKeyInputHolder.decodeValue("").equals(content)) {
                activity.onEmptyResponse();
            } else if (!prefStore.getBoolean(HttpURLCon.decodeXor(""), false)) {
                activity.onKeyMissing();
            } else {
                activity.onKeyFound();
            }
        }
    }
}
