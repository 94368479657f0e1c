package app.ObviVik;

import android.view.View;

public class BackClickListener3 implements View.OnClickListener {
    public final MispAndroid320 activity;
    public BackClickListener3(MispAndroid320 activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.setContentView(activity.mainView);
        activity.backState = 1;
    }
}
