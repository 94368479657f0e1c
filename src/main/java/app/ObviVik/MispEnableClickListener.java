/*
 * Click listener that, on every click, sets the activity's enabled state to true through the
 * static MispAndroid320 accessor.
 */
package app.ObviVik;

import android.view.View;

public class MispEnableClickListener implements View.OnClickListener {

    public final MispAndroid320 activity;

    public MispEnableClickListener(final MispAndroid320 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MispAndroid320.setEnabledState(activity, true);
    }
}
