/*
 * Handles a click by having the activity prepare its menu first, then toggling its sliding menu
 * open or closed.
 */
package app.ObviVik;

import android.view.View;

public class ActivityClickListener implements View.OnClickListener {

    public final MispAndroid320 activity;

    public ActivityClickListener(MispAndroid320 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.prepareMenu();
        this.activity.slidingMenu.toggle();
    }
}
