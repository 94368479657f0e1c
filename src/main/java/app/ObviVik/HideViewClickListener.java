/*
 * Hides the activity's overlay view on any click, using GONE so it also stops taking layout space.
 */
package app.ObviVik;

import android.view.View;

public class HideViewClickListener implements View.OnClickListener {
    public final MispAndroid320 activity;

    public HideViewClickListener(MispAndroid320 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.overlayView.setVisibility(View.GONE);
    }
}
