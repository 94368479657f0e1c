package app.ObviVik;

import app.ObviVik.newly.main.NavigationDrawerFragment;

public class DrawerSyncTask implements Runnable {
	public final NavigationDrawerFragment fragment;

	public DrawerSyncTask(NavigationDrawerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		NavigationDrawerFragment.getDrawerToggle(this.fragment).syncState();
	}
}
