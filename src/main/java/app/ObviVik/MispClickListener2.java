package app.ObviVik;

import android.view.View;

public class MispClickListener2 implements View.OnClickListener {

    public final ObviVik activity;

    public MispClickListener2(final ObviVik activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handleButtonClick();
    }
}
