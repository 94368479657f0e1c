package app.ObviVik;

import android.view.View;

public class MainClickListener5 implements View.OnClickListener {

	public final MispAndroid320 activity;

	public MainClickListener5(MispAndroid320 owner) {
		activity = owner;
	}

	@Override
	public void onClick(View paramView) {
		activity.openMainMenu();
	}

}
