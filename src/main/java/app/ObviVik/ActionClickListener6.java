package app.ObviVik;

import android.view.View;

public class ActionClickListener6 implements View.OnClickListener {

    public final MispAndroid320 activity;

    public ActionClickListener6(MispAndroid320 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handleActionClick();
    }
}
