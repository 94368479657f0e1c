package app.ObviVik;

import android.view.View;

public class MainActivityClickListener3 implements View.OnClickListener {

    public final MispAndroid320 activity;

    public MainActivityClickListener3(MispAndroid320 mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        activity.controller.onButtonClick();
    }
}
