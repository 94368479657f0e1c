/*
 * Click listener that forwards a click on any view it is set on to the activity's
 * handleButtonClick, ignoring which view it was.
 */
package app.ObviVik;

import android.view.View;

public class MispClickListener2 implements View.OnClickListener {

    public final MispAndroid320 activity;

    public MispClickListener2(final MispAndroid320 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handleButtonClick();
    }
}
