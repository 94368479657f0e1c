/*
 * Forwards a click to the activity's handleAction, passing two decoded strings and the activity's
 * current actionTarget value.
 */
package app.ObviVik;

import android.view.View;

public class ActionClickListener4 implements View.OnClickListener {
    public final MispAndroid320 activity;

    public ActionClickListener4(MispAndroid320 mispActivity) {
        this.activity = mispActivity;
    }

    @Override
    public void onClick(View view) {
        activity.handleAction(EncodedStrings.decode(""), EncodedParams.decode(""), activity.actionTarget);
    }
}
