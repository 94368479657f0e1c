/*
 * Click listener that asks MispAndroid320 to refresh the given activity's view on every click,
 * whatever view raised it.
 */
package app.ObviVik;

import android.view.View;

public class MispRefreshClickListener implements View.OnClickListener {

    public final MispAndroid320 activity;

    public MispRefreshClickListener(final MispAndroid320 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MispAndroid320.refreshView(activity);
    }
}
