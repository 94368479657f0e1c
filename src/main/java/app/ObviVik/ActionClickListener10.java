/*
 * Click handler that asks the held MispAndroid320 activity to switch to screen 11, passing false
 * as the second changeView argument.
 */
package app.ObviVik;

import android.view.View;

public class ActionClickListener10 implements View.OnClickListener
{
    public final MispAndroid320 activity;

    public ActionClickListener10(MispAndroid320 obviVik)
    {
        this.activity = obviVik;
    }

    @Override
    public void onClick(View view)
    {
        this.activity.changeView(11, false);
    }
}
