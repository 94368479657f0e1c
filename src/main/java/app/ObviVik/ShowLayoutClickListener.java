/*
 * Click listener that restores the activity's mainLayout as its content view and sets
 * currentLayout to 1 in the same step, keeping that field matched to the displayed view.
 */
package app.ObviVik;

import android.view.View;

/**
 * Shows the main layout again.
 */
public class ShowLayoutClickListener implements View.OnClickListener {
    public final MispAndroid320 activity;

    public ShowLayoutClickListener(MispAndroid320 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setContentView(activity.mainLayout);
        activity.currentLayout = 1;
    }
}
