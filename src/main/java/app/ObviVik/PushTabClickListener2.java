/*
 * Click listener that switches the push list activity's tab host to its first tab, index 0,
 * whatever view was clicked.
 */
package app.ObviVik;

import android.view.View;

import kvp.jjy.ObviVik.GCM.PushListActivity;

public class PushTabClickListener2 implements android.view.View.OnClickListener {
	public final PushListActivity activity;

	public PushTabClickListener2(PushListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		PushListActivity.getTabHost(this.activity).setCurrentTab(0);
	}
}
