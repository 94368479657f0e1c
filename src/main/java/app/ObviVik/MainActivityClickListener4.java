package app.ObviVik;

import android.view.View;

public class MainActivityClickListener4 implements View.OnClickListener {
    public final MispAndroid320 activity;

    public MainActivityClickListener4(MispAndroid320 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.refreshData();
    }
}
