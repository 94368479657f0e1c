/*
 * On click, builds a message from fixed separators, the secret input encrypted with Seed.encrypt,
 * phone info, the activity's requestId and device info. It sends the message through
 * activity.sendRequest with code 1001.
 */
package app.ObviVik;

import android.view.View;

import app.ObviVik.encrypt.Seed;

public class SendInfoClickListener implements View.OnClickListener {
    public final MispAndroid320 activity;

    public SendInfoClickListener(MispAndroid320 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Any exception from encryption or sending is caught, and the click then ends without
        // further action.
        try {
            String msg = PushBroadcastSender.decode("") + Seed.encrypt(MispAndroid320.getSecretInput(activity)) + StringDecoder.decode("") + MispAndroid320.getPhoneInfo(activity) + PushBroadcastSender.decode("") + activity.requestId + StringDecoder.decode("") + MispAndroid320.getDeviceInfo(activity);
            activity.sendRequest(1001, PushBroadcastSender.decode(""), msg, "");
        } catch (Exception e) {
        }
    }
}
