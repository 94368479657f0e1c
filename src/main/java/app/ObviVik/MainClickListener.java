package app.ObviVik;

import android.view.View;

public class MainClickListener implements View.OnClickListener {
    public final MispAndroid320 activity;

    public MainClickListener(MispAndroid320 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openSelection(0, 1, false);
    }
}
