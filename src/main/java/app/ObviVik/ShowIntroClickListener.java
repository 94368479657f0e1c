/*
 * Returns the activity to its intro layout and sets its step counter back to 1.
 */
package app.ObviVik;

import android.view.View;

public class ShowIntroClickListener implements View.OnClickListener {
    public ShowIntroClickListener(MispAndroid320 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setContentView(activity.introLayout);
        // The step is set after the view switch, so currentStep matches the layout now on screen.
        activity.currentStep = 1;
    }

    public final MispAndroid320 activity;
}
