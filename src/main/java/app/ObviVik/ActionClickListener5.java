/*
 * Forwards every click on the view it is attached to into the held activity as action 1.
 */
package app.ObviVik;

import android.view.View;

public class ActionClickListener5 implements View.OnClickListener {

    public final MispAndroid320 activity;

    public ActionClickListener5(MispAndroid320 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
		activity.handleAction(1);
    }
}
