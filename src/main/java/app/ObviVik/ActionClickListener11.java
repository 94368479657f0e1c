package app.ObviVik;

import android.view.View;

public class ActionClickListener11 implements View.OnClickListener {

    public final MispAndroid320 activity;

    public ActionClickListener11(MispAndroid320 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MispAndroid320.handleActionClick(activity);
    }
}
