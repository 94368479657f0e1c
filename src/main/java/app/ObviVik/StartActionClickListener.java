/*
 * Click listener that starts signing on the MispAndroid320 activity by calling startSign with
 * arguments 0, 2 and false.
 */
package app.ObviVik;

import android.view.View;

public class StartActionClickListener implements View.OnClickListener {

    public final MispAndroid320 activity;

    public StartActionClickListener(MispAndroid320 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startSign(0, 2, false);
    }
}
