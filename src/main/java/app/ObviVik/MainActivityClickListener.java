package app.ObviVik;

import android.view.View;

public class MainActivityClickListener implements View.OnClickListener {

    public final MispAndroid320 activity;

    public MainActivityClickListener(MispAndroid320 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handleButtonClick();
    }
}
