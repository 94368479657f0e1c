/*
 * Click listener that hands every click to MispAndroid320.performAction with the stored activity
 * and action code 1.
 */
package app.ObviVik;

import android.view.View;

public class ActivityActionClickListener implements View.OnClickListener{
    public final MispAndroid320 activity;
    public ActivityActionClickListener(MispAndroid320 activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        MispAndroid320.performAction(activity, 1);
    }
}
