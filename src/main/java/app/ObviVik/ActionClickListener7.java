/*
 * Click listener that forwards every tap on its view to the activity's performAction method and
 * does nothing else.
 */
package app.ObviVik;

import android.view.View;

public class ActionClickListener7 implements View.OnClickListener {
    public final MispAndroid320 activity;

    public ActionClickListener7(MispAndroid320 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        this.activity.performAction();
    }
}
