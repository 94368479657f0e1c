package app.ObviVik;

import android.view.View;

public class MainClickListener2 implements View.OnClickListener {

	public final MispAndroid320 activity;
	public MainClickListener2(MispAndroid320 mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View target) {
		activity.onMainClick();
    }
}
