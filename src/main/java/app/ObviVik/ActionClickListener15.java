/*
 * Opens a screen on every click, whichever view was tapped, passing two decoded strings and the
 * activity's current extraTarget value to the activity's openScreen.
 */
package app.ObviVik;

import android.view.View;

import app.ObviVik.encrypt.mUtil;
import kvp.jjy.ObviVik.newly.view.MispTextStyles;

public class ActionClickListener15 implements View.OnClickListener {
    public final MispAndroid320 activity;

    public ActionClickListener15(MispAndroid320 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openScreen(mUtil.decodeText(""), MispTextStyles.decodeText(""), activity.extraTarget);
    }
}
