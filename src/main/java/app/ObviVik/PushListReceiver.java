package app.ObviVik;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kvp.jjy.ObviVik.GCM.PushListActivity;

/** 새 푸시가 저장되면(PUSH_ACTION) 목록 화면의 탭들을 다시 읽는다. 보고 있던 탭은 그대로 둔다. */
public class PushListReceiver extends BroadcastReceiver {
	public final PushListActivity activity;

	public PushListReceiver(PushListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Logger2.logInfo(PushListActivity.getTag(activity), intent.getAction());
		int page = PushListActivity.getViewPager(activity).getCurrentItem();
		PushListActivity.setupPagerFragments(activity);
		PushListActivity.getViewPager(activity).setCurrentItem(page);
	}
}
