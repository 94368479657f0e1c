package app.ObviVik;

import android.view.View;

public class MainClickListener6 implements View.OnClickListener {

    public final MispAndroid320 activity;

    public MainClickListener6(MispAndroid320 obviVik) {
        this.activity = obviVik;
    }

    @Override
    public void onClick(View view) {
        this.activity.handleCommand(AccountInfo.xorTransform(""));
    }
}
