package app.ObviVik;

import android.view.View;

public class MispClearListener implements View.OnClickListener {

    public final MispAndroid320 activity;

    public MispClearListener(MispAndroid320 mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        activity.resetInput();
        activity.inputText = "";
    }
}
