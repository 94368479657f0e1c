/*
 * Click listener that turns on the activity's search mode with setSearchMode(true) on every click;
 * it never turns search mode off.
 */
package app.ObviVik;

import android.view.View;

public class SearchToggleClickListener implements View.OnClickListener {
    public final MispAndroid320 activity;

    public SearchToggleClickListener(MispAndroid320 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.setSearchMode(true);
    }
}
