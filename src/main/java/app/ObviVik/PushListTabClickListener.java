package app.ObviVik;

import android.view.View;

import kvp.jjy.ObviVik.GCM.PushListActivity;

public class PushListTabClickListener implements View.OnClickListener {
	public final PushListActivity activity;

	public PushListTabClickListener(PushListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		PushListActivity.getTabHost(this.activity).setCurrentTab(1);
	}
}
