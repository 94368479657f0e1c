package app.ObviVik;

import android.view.View;

import kvp.jjy.ObviVik.GCM.PushListActivity;

public class TabClickListener3 implements View.OnClickListener {
	public final PushListActivity activity;
	
	public TabClickListener3(PushListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View arg0) {
		PushListActivity.getTabHost(activity).setCurrentTab(0);
	}
}
