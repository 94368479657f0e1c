/*
 * Click handler that sends the activity's last request data again, calling retryRequest with 1 as
 * the first argument and true as the flag.
 */
package app.ObviVik;

import android.view.View;

public class RetryClickListener2 implements View.OnClickListener {
    public final MispAndroid320 activity;

    public RetryClickListener2(MispAndroid320 obviVik) {
        activity = obviVik;
    }

    @Override
    public void onClick(View v) {
        activity.retryRequest(1, activity.lastRequestData, true);
    }
}
