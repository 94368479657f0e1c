package app.ObviVik;

import android.view.View;

public class MainClickListener implements View.OnClickListener {
    public final ObviVik activity;

    public MainClickListener(ObviVik activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openSelection(0, 1, false);
    }
}
