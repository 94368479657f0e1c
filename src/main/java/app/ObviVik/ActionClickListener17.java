/*
 * Sends every click on the view it is attached to straight to the activity's handleAction, without
 * checking which view was clicked.
 */
package app.ObviVik;

import android.view.View;

public class ActionClickListener17 implements View.OnClickListener {
    public final MispAndroid320 activity;

    public ActionClickListener17(MispAndroid320 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.handleAction();
    }
}
