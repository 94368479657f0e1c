/*
 * On click, puts the activity's mainView back as its content view and records 19 as the current
 * screen number.
 */
package app.ObviVik;

import android.view.View;

public class ContentViewClickListener implements View.OnClickListener
{
    public final MispAndroid320 activity;

    public ContentViewClickListener(MispAndroid320 obviVik)
    {
        this.activity = obviVik;
    }

    @Override
    public void onClick(View view)
    {
        this.activity.setContentView(this.activity.mainView);
        // Set right after setContentView so currentScreen matches the view now shown.
        this.activity.currentScreen = 19;
    }
}
