package app.ObviVik;

import android.os.Bundle;

import kvp.jjy.ObviVik.GCM.PushListActivity;

/** 푸시 목록 탭 하나: 이름, 보여줄 Fragment 클래스, 인자 */
public class FragmentTab {
	public final PushListActivity activity;
	private final String title;
	public final Class<?> fragmentClass;
	public final Bundle args;

	public FragmentTab(PushListActivity activity, String title, Class<?> fragmentClass, Bundle args) {
		this.activity = activity;
		this.title = title;
		this.fragmentClass = fragmentClass;
		this.args = args;
	}

	public static String getTitle(FragmentTab tab) {
		return tab.title;
	}
}
