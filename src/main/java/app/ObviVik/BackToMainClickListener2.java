package app.ObviVik;

import android.view.View;

public class BackToMainClickListener2 implements View.OnClickListener {
    public final MispAndroid320 activity;

    public BackToMainClickListener2(MispAndroid320 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setContentView(activity.mainView);
        activity.viewState = 0;
    }
}
