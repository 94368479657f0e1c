package app.ObviVik;

import android.view.View;

public class MispEnableClickListener implements View.OnClickListener {

    public final ObviVik activity;

    public MispEnableClickListener(final ObviVik activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ObviVik.setEnabledState(activity, true);
    }
}
