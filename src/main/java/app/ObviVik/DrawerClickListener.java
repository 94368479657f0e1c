/*
 * Click listener that closes the drawer of the NavigationDrawerFragment2 it was built with,
 * whichever view was clicked.
 */
package app.ObviVik;

import android.view.View;

import app.ObviVik.newly.main.NavigationDrawerFragment2;

public class DrawerClickListener implements View.OnClickListener {
	public final NavigationDrawerFragment2 drawerFragment;

	public DrawerClickListener(NavigationDrawerFragment2 drawerFragment) {
		this.drawerFragment = drawerFragment;
	}

    @Override
	public void onClick(View view) {
		this.drawerFragment.closeDrawer();
	}
}
