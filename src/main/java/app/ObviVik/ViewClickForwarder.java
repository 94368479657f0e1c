/*
 * Forwards a click on any view to the activity's action button, so that button's click handling
 * runs.
 */
package app.ObviVik;

import android.view.View;

public class ViewClickForwarder implements View.OnClickListener {
    public final MispAndroid320 activity;

    public ViewClickForwarder(MispAndroid320 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.actionButton.performClick();
    }
}
