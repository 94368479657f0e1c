/*
 * Click listener that closes the MispAndroid320 activity it was built with by calling finish on
 * it.
 */
package app.ObviVik;

import android.view.View;

/**
 * 종료 Click Listener
 */
public class FinishClickListener3 implements View.OnClickListener {

    public final MispAndroid320 activity;

    public FinishClickListener3(MispAndroid320 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // close activity
        activity.finish();
    }
}
