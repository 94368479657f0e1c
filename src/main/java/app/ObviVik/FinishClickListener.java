/*
 * Closes the activity by calling its finish method when the attached view is clicked.
 */
package app.ObviVik;

import android.view.View;

public class FinishClickListener implements View.OnClickListener
{
    public final MispAndroid320 activity;

    public FinishClickListener(MispAndroid320 arg0) { this.activity = arg0; }

    @Override
    public void onClick(View arg0)
    {
        this.activity.finish();
    }
}
