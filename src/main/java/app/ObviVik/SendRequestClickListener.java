/*
 * Sets request code 40 and clears pinInput before calling startInputFlow, so each click begins
 * input with an empty PIN under that request code.
 */
package app.ObviVik;

import android.view.View;

public class SendRequestClickListener implements View.OnClickListener {

    public final MispAndroid320 activity;

    public SendRequestClickListener(MispAndroid320 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.requestCode = 40;
        this.activity.pinInput = "";
        this.activity.startInputFlow(4, 1, SystemCheckHelper.decodeXor(""), ErrorCodes.applyXorMask(""), 6, SystemCheckHelper.decodeXor(""), 6, "");
    }
}
