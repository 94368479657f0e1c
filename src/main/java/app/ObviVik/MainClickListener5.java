package app.ObviVik;

import android.view.View;

public class MainClickListener5 implements View.OnClickListener {

	public final ObviVik activity;

	public MainClickListener5(ObviVik owner) {
		activity = owner;
	}

	@Override
	public void onClick(View paramView) {
		activity.openMainMenu();
	}

}
