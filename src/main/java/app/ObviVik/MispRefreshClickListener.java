package app.ObviVik;

import android.view.View;

public class MispRefreshClickListener implements View.OnClickListener {

    public final ObviVik activity;

    public MispRefreshClickListener(final ObviVik activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ObviVik.refreshView(activity);
    }
}
