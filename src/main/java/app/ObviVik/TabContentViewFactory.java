package app.ObviVik;

import android.content.Context;
import android.view.View;
import android.widget.TabHost;

import kvp.jjy.ObviVik.GCM.PushListActivity;

/** 탭 내용은 ViewPager 가 보여 주므로 탭에는 빈 View 를 준다. */
public class TabContentViewFactory implements TabHost.TabContentFactory {
	private final Context context;
	public final PushListActivity activity;

	public TabContentViewFactory(Context context, PushListActivity activity) {
		this.context = context;
		this.activity = activity;
	}

	@Override
	public View createTabContent(String tag) {
		View v = new View(context);
		v.setMinimumWidth(0);
		v.setMinimumHeight(0);
		return v;
	}
}
