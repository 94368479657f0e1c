/*
 * Click listener that closes the current page when the activity's currentPage is 14. Otherwise it
 * puts the activity's main content view back and sets contentState to 1.
 */
package app.ObviVik;

import android.view.View;

public class ToggleViewClickListener2 implements View.OnClickListener {
    public final MispAndroid320 activity;

    public ToggleViewClickListener2(MispAndroid320 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.currentPage == 14)
            activity.closeCurrentPage();
        else {
            activity.setContentView(activity.mainContentView);
            // contentState changes only in this branch. Closing page 14 leaves it as it was.
            activity.contentState = 1;
        }
    }
}
