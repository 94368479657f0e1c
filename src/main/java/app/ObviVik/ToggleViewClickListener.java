/*
 * Shows the activity's target page on click. When no page is open, the page index is first reset
 * to 0, so showPage sees index 0.
 */
package app.ObviVik;

import android.view.View;

public class ToggleViewClickListener implements View.OnClickListener {
    public final MispAndroid320 activity;

    public ToggleViewClickListener(MispAndroid320 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.pageOpen) {
            this.activity.showPage(this.activity.targetPage);
            return;
        }
        this.activity.pageIndex = 0;
        this.activity.showPage(this.activity.targetPage);
    }
}
