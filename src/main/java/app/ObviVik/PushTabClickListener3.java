/*
 * View click handler that switches the push list activity's tab host to index 1, the second tab,
 * on any click.
 */
package app.ObviVik;

import android.view.View;

import kvp.jjy.ObviVik.GCM.PushListActivity;

public class PushTabClickListener3 implements View.OnClickListener {

	public final PushListActivity tabActivity;
	
	public PushTabClickListener3(PushListActivity tabActivity)
	{
		super();
		this.tabActivity = tabActivity;
	}
	
	@Override
	public void onClick(View v) {
		PushListActivity.getTabHost(tabActivity).setCurrentTab(1);
	}

}
