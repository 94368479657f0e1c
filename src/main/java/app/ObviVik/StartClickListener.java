/*
 * Starts the activity's main controller when the view is clicked; the controller is read from the
 * activity at click time.
 */
package app.ObviVik;

import android.view.View;

public class StartClickListener implements View.OnClickListener {
    public final MispAndroid320 activity;

    public StartClickListener(MispAndroid320 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.mainController.start();
    }
}
