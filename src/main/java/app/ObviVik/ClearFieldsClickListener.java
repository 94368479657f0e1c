/*
 * Clears the activity's card number, validity and password inputs on click, then posts message 5
 * to the activity's handler so the cleared state is processed on its message queue.
 */
package app.ObviVik;

import android.os.Message;
import android.view.View;

public class ClearFieldsClickListener implements View.OnClickListener {
    public final MispAndroid320 activity;

    public ClearFieldsClickListener(MispAndroid320 activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        activity.cardNumberInput = ""; activity.validityInput = "";
        activity.passwordInput = "";

        MispAndroid320.getHandler(activity).sendMessage(Message.obtain(MispAndroid320.getHandler(activity), 5));
    }
}
