package app.ObviVik;

import android.view.View;

public class MainClickListener2 implements View.OnClickListener {

	public final ObviVik activity;
	public MainClickListener2(ObviVik mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View target) {
		activity.onMainClick();
    }
}
