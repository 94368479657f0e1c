/*
 * Clears the activity's three input fields on click and then sends message 5 to the activity's
 * handler. The fields are emptied before the message is sent, so the handler reads the cleared
 * values.
 */
package app.ObviVik;

import android.os.Message;
import android.view.View;

public class ResetOnClickListener2 implements View.OnClickListener {
    public final MispAndroid320 activity;

    public ResetOnClickListener2(MispAndroid320 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.firstInput = "";
        activity.secondInput = "";
        activity.thirdInput = "";
        MispAndroid320.getHandler(activity).sendMessage(Message.obtain(MispAndroid320.getHandler(activity), 5));
    }
}
