/*
 * Forwards each click on the view it is attached to into the activity's handleButtonClick, adding
 * no logic of its own.
 */
package app.ObviVik;

import android.view.View;

public class ButtonClickListener implements View.OnClickListener {

    public final MispAndroid320 activity;

    public ButtonClickListener(MispAndroid320 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.handleButtonClick();
    }
}
