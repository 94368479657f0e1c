/*
 * Click handler that runs the activity's static field reset, then empties its three text values so
 * no earlier input survives.
 */
package app.ObviVik;

import android.view.View;

public class ClearInputClickListener implements View.OnClickListener {
    public final MispAndroid320 activity;

    public ClearInputClickListener(MispAndroid320 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MispAndroid320.resetFields(activity);
        activity.text1 = "";
        activity.text2 = "";
        activity.text3 = "";
    }
}
